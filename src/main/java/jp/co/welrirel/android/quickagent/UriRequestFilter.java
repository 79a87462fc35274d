/*
 * Bridges the imported HTTP RequestHandler to an Android Handler. Each read event posts message
 * code 2, handleRequest forwards a string unchanged to the inherited send, and stop only logs.
 */
package jp.co.welrirel.android.quickagent;

import android.os.Handler;

import jp.gr.java_conf.nk74.http.RequestHandler;

/**
 * <p>
 * パッケージ名：jp.co.welrirel.android.quickagent クラス名：UriRequestFilter.java
 * <p>
 * RequestFilterクラス<br>
 */
public class UriRequestFilter extends RequestHandler {
    public final String tag = "HTTPUriRequestFilter";

    /** メッセージ送信先のハンドラ */
    private Handler handler;

    /**
     * コンストラクタ
     *
     * @param handler
     *            メッセージ送信先のハンドラ
     */
    public UriRequestFilter(Handler handler) {
        super();
        Logger.logDebug(tag, "HTTPUriRequestFilter");
        this.handler = handler;
    }

    /**
     * 読み込みイベント
     */
    @Override
    public void handle() {
        Logger.logDebug(tag, "HTTPUriRequestFilter#onRead()");
        // The message carries no payload and is processed on the target Handler's thread, so
        // handle does not wait for it.
        handler.obtainMessage(2).sendToTarget();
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
        Logger.logDebug(tag, "HTTPUriRequestFilter#onCancel");
    }
}
