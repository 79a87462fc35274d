package jp.co.welrirel.android.quickagent;

import android.os.Handler;

public class CancelRequestFilter extends jp.gr.java_conf.nk74.http.h {

    private Handler handler;

    public CancelRequestFilter(Handler handler) {
        Logger.logDebug("HTTPCancelRequestFilter", "HTTPCancelRequestFilter");
        this.handler = handler;
    }

    @Override
    public void a() {
        Logger.logDebug("HTTPCancelRequestFilter", "HTTPCancelRequestFilter#onRead()");
        handler.obtainMessage(3).sendToTarget();
    }

    public void processRequest(String path) {
        this.b(path);
    }

    @Override
    public void b() {
        Logger.logDebug("HTTPCancelRequestFilter", "HTTPCancelRequestFilter#onCancel()");
    }

}
