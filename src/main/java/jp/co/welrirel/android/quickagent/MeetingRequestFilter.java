/*
 * Connects the imported HTTP RequestHandler to an Android Handler for meeting transfers. A read
 * event posts message code 0 to that handler, handleRequest passes a string to the inherited send,
 * and stop only logs.
 */
package jp.co.welrirel.android.quickagent;

import android.os.Handler;

import jp.gr.java_conf.nk74.http.RequestHandler;

/**
 * <p>
 * パッケージ名：jp.co.welrirel.android.quickagent クラス名：MeetingRequestFilter.java
 * <p>
 * RequestFilterクラス(Meeting専用)<br>
 */
public class MeetingRequestFilter extends RequestHandler {

    /** メッセージ送信先のハンドラ */
    private Handler handler;

    /**
     * コンストラクタ
     *
     * @param handler
     *            メッセージ送信先のハンドラ
     */
    public MeetingRequestFilter(Handler handler) {
        super();
        Logger.logDebug("HTTPMeetingRequestFilter",
                "HTTPMeetingRequestFilter");
        this.handler = handler;
    }

    /**
     * 読み込みイベント
     */
    @Override
    public void handle() {
        Logger.logDebug("HTTPMeetingRequestFilter",
                "HTTPMeetingRequestFilter#onRead()");
        // The message carries no arguments or object, so the receiver learns only that a read
        // happened, and it is processed later on the Handler's own thread.
        handler.obtainMessage(0).sendToTarget();
    }

    /**
     * データを送信
     *
     * @param buffer
     *            送信データ
     */
    public void handleRequest(String buffer) {
        send(buffer);
    }

    /**
     * キャンセルイベント
     */
    @Override
    public void stop() {
        Logger.logDebug("HTTPMeetingRequestFilter",
                "HTTPMeetingRequestFilter#onCancel()");
    }
}
