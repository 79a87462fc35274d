/*
 * Handler for the meeting acknowledgement path. When the HTTP framework calls handle(), message
 * code 1 goes to the ack Handler. processRequest passes a path to the inherited send, which
 * MeetingAckSendTask uses, and stop only logs.
 */
package jp.co.welrirel.android.quickagent;

import android.os.Handler;

public class MeetingAckRequestFilter extends jp.gr.java_conf.nk74.http.RequestHandler {

    private Handler handler;

    public MeetingAckRequestFilter(Handler handler) {
        Logger.logDebug("HTTPMeetingAckRequestFilter", "HTTPMeetingAckRequestFilter");
        this.handler = handler;
    }

    @Override
    public void handle() {
        Logger.logDebug("HTTPMeetingAckRequestFilter", "HTTPMeetingAckRequestFilter#onRead()");
        handler.obtainMessage(1).sendToTarget();
    }

    public void processRequest(String path) {
        this.send(path);
    }

    @Override
    public void stop() {
        Logger.logDebug("HTTPMeetingAckRequestFilter", "HTTPMeetingAckRequestFilter#onCancel()");
    }

}
