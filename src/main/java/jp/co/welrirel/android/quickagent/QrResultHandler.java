/*
 * Main-thread handler for QR reader results. Code 1 shows a throttled toast with the text in
 * message.obj. Code 2 takes the five-item list from QRDecodeThread and starts the meeting Wi-Fi
 * link through startQrLink. It reads and updates meeting.lastToastTime to space toasts apart.
 */
package jp.co.welrirel.android.quickagent;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * QR処理側からのメッセージを受け取るハンドラ
 */
class QrResultHandler extends Handler {
    final QuickAgentMeeting meeting;

    QrResultHandler(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
        default:
            break;
            
        case 1:
            Logger.logDebug("QuickAgentMeeting", "handleMessage()#QRHandler: MESSAGE_ID_DISPLAY_TOAST_TASK");
            if (message.obj != null) {
                // For example, a toast at 10000 ms blocks others until after 14000 ms: one at
                // 14000 is dropped and one at 14001 shows.
                long currentTime = System.currentTimeMillis();
                // Toasts are throttled. One shows only if none has shown yet (lastToastTime -1) or
                // the last was over 4 seconds ago. Others are dropped.
                if (meeting.lastToastTime == -1 || currentTime - meeting.lastToastTime > 4000) {
                    Toast.makeText(meeting.appContext, (String)message.obj, Toast.LENGTH_LONG).show();
                    // The stored time is a fresh reading taken after show, not currentTime.
                    meeting.lastToastTime = System.currentTimeMillis();        
                }
            }
            break;
        case 2:
            Logger.logDebug("QuickAgentMeeting", "handleMessage()#QRHandler: MESSAGE_ID_SUCCESS_QR_READ_TASK");
            // QR読み込み処理で正常にQRコードが取得できた場合
            if (message.obj != null) {
                // The unchecked cast relies on senders putting an ArrayList of String in obj, as
                // QRDecodeThread does.
                ArrayList<String> qrList = (ArrayList<String>) message.obj;

                // A list without exactly five items is ignored, with no message.
                if(qrList.size() == 5) {
                    Logger.logDebug("QuickAgentMeeting", "Get ap info from QR code");
                    String ssid = qrList.get(0);
                    String key = qrList.get(1);
                    // Items 3 and 4 carry the reader's isMeeting and isMaster as strings.
                    boolean isMeeting = "true".equals(qrList.get(3)) ? true : false;
                    boolean isMaster = "true".equals(qrList.get(4)) ? true : false;
                    
                    Logger.logDebug("QuickAgentMeeting", "SSID = " + ssid);
                    // The key is masked in the log; the log shows only whether it is null.
                    Logger.logDebug("QuickAgentMeeting", "Key = " + (key != null ? "********" : null));
                    Logger.logDebug("QuickAgentMeeting", "isMeeting = " + isMeeting);
                    Logger.logDebug("QuickAgentMeeting", "isMaster = " + isMaster);
                    Logger.logDebug("QuickAgentMeeting", "Raw Data = " + qrList.get(2)); 
                    
                    // ミーティングの場合のみ接続処理を開始する。
                    if (isMeeting) {
                        meeting.startQrLink(ssid, key);
                    }
                }

            }
            break;
        }
    }
}
