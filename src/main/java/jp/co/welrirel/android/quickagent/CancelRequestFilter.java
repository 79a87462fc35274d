/*
 * Links an HTTP request handler to the UI. When the server framework calls handle(), it posts
 * message code 3 to the Handler given at construction. processRequest passes a path to the
 * inherited send, and stop only logs.
 */
package jp.co.welrirel.android.quickagent;

import android.os.Handler;

public class CancelRequestFilter extends jp.gr.java_conf.nk74.http.RequestHandler {

    private Handler handler;

    public CancelRequestFilter(Handler handler) {
        Logger.logDebug("HTTPCancelRequestFilter", "HTTPCancelRequestFilter");
        this.handler = handler;
    }

    @Override
    public void handle() {
        Logger.logDebug("HTTPCancelRequestFilter", "HTTPCancelRequestFilter#onRead()");
        handler.obtainMessage(3).sendToTarget();
    }

    public void processRequest(String path) {
        this.send(path);
    }

    @Override
    public void stop() {
        Logger.logDebug("HTTPCancelRequestFilter", "HTTPCancelRequestFilter#onCancel()");
    }

}
