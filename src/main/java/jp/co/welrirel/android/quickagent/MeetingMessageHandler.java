/*
 * Main-thread dispatcher for meeting UI events, keyed by message.what: showing and hiding
 * progress, switching to slave over NFC or QR, finishing an NFC push, and two error dialogs. Codes
 * 2, 3, 5 and 6 are the ones that WifiConnectRunnable and MeetingRequestRunnable send through
 * meeting.uiHandler.
 */
package jp.co.welrirel.android.quickagent;

import android.os.Handler;
import android.os.Message;
import android.widget.CheckBox;

/**
 * アプリケーション側から送られてきたメッセージを処理するハンドラです。
 */
class MeetingMessageHandler extends Handler {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    MeetingMessageHandler(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
        case 0:
            Logger.logDebug("QuickAgentMeeting", "handleMessage()#PROGRESS_DIALOG_SHOW");
            meeting.showProgress();
            break;
        case 1:
            Logger.logDebug("QuickAgentMeeting", "handleMessage()#PROGRESS_DIALOG_DISMISS");
            meeting.dismissProgress();
            break;
        case 2:
            Logger.logDebug("QuickAgentMeeting", "handleMessage()#MSG_CHANGE_SLAVE_MODE");
            meeting.role = MeetingRole.SLAVE;
            
            CheckBox secureCheckBox = (CheckBox) meeting.findViewById(R.id.meeting_help_checkbox);

            boolean isSecure = secureCheckBox.isChecked();
            // Publishes the Wi-Fi details with isMaster false to match the SLAVE role just set;
            // the security type follows the checkbox and is 1 when it is checked.
            meeting.nfcUtility.setSoftApInfo(meeting.wifiUtility.getSsid(), meeting.wifiUtility.getPassword(), isSecure ? 1 : 0, false, true);
            meeting.showNfcWaiting();
            
            break;
        case 5:
            Logger.logDebug("QuickAgentMeeting", "handleMessage()#MSG_CHANGE_QR_SLAVE_MODE");
            meeting.role = MeetingRole.SLAVE;
            meeting.showQrGuide();
            break;
        case 4:
            Logger.logDebug("QuickAgentMeeting", "handleMessage()#MSG_NDE_PUSH_COMPLETE");
            meeting.onNfcPushComplete();
            break;
        case 3:
            // Both error cases use the application context and the fixed error title from
            // showMessageDialog.
            CommonUtility.showMessageDialog(meeting.appContext, R.string.Error_Message_SOFT_AP_CREATE_FAILED);
            break;
        case 6:
            CommonUtility.showMessageDialog(meeting.appContext, R.string.Error_Message_HTTP_REQUEST_RECEIVE_FAILED);
            break;
        default:
            break;
        }
    }
}
