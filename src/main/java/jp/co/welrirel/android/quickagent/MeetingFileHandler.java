/*
 * Answers meeting file requests by sending the stored master SSID and key through the pairing
 * channel, with a boolean flag chosen by the current role.
 */
package jp.co.welrirel.android.quickagent;

import android.os.Handler;
import android.os.Message;

/**
 * ミーティングのファイルリクエストを処理するハンドラです。
 */
class MeetingFileHandler extends Handler {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    MeetingFileHandler(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
        case 0:
            Logger.logDebug("QuickAgentMeeting", "handleMessage()#mHttpMeetingFileHandler:MSG_READ_REQUEST");
            // Requests that arrive while meeting.initialized is false are dropped;
            // MeetingRequestRunnable sets it only while the pairing server runs.
            if (!meeting.initialized) {
                break;
            }
            if (meeting.role == MeetingRole.MASTER) {
                // MASTER sends with true and SLAVE with false; NONE sends nothing.
                meeting.pairingChannel.sendMeetingFile(meeting.masterSsid, meeting.masterKey, true);
                break;
            }
            if (meeting.role == MeetingRole.SLAVE) {
                meeting.pairingChannel.sendMeetingFile(meeting.masterSsid, meeting.masterKey, false);
                break;
            }
            break;
        default:
            break;
        }
    }
}
