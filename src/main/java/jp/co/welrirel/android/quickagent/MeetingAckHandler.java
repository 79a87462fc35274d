package jp.co.welrirel.android.quickagent;

import android.os.Handler;
import android.os.Message;

/**
 * slaveから送られるmeeting ack requestを処理するハンドラです。
 */
class MeetingAckHandler extends Handler {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    MeetingAckHandler(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
        case 1:
            Logger.logDebug("QuickAgentMeeting", "handleMessage()#mHttpMeetingAckHandler:MSG_READ_REQUEST");
            meeting.pairingChannel.sendMeetingAck();
            // Setting ackReceived ends the wait loop in MeetingRequestRunnable, which then registers
            // the network and posts QR slave mode.
            meeting.ackReceived = true;
            break;
        default:
            break;
        }
    }
}
