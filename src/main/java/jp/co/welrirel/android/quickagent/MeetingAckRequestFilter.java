package jp.co.welrirel.android.quickagent;

import android.os.Handler;

public class MeetingAckRequestFilter extends jp.gr.java_conf.nk74.http.h {

    private Handler handler;

    public MeetingAckRequestFilter(Handler handler) {
        Logger.logDebug("HTTPMeetingAckRequestFilter", "HTTPMeetingAckRequestFilter");
        this.handler = handler;
    }

    @Override
    public void a() {
        Logger.logDebug("HTTPMeetingAckRequestFilter", "HTTPMeetingAckRequestFilter#onRead()");
        handler.obtainMessage(1).sendToTarget();
    }

    public void processRequest(String path) {
        this.b(path);
    }

    @Override
    public void b() {
        Logger.logDebug("HTTPMeetingAckRequestFilter", "HTTPMeetingAckRequestFilter#onCancel()");
    }

}
