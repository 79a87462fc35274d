/*
 * Turns HTTP connection events from the imported ConnectionListener into messages on an Android
 * Handler. Completion posts code 4, an error posts code 5 and a not-found response posts code 9.
 * Content-length and progress events are only logged, so the receiver sees no byte counts.
 */
package jp.co.welrirel.android.quickagent;

import android.os.Handler;

import jp.gr.java_conf.nk74.http.ConnectionListener;

/**
 * <p>
 * パッケージ名：jp.co.welrirel.android.quickagent クラス名：ResponseFilter.java
 * <p>
 * HTTP POST Responseクラス<br>
 */
public class ResponseFilter implements ConnectionListener {

    public final String tag = "HTTPResponsFilter";

    /** メッセージ送信先のハンドラ */
    private Handler handler;

    /**
     * コンストラクタ
     *
     * @param handler
     *            メッセージ送信先のハンドラ
     */
    public ResponseFilter(Handler handler) {
        super();
        Logger.logDebug(tag, "HTTPResponsFilter");
        this.handler = handler;
    }

    @Override
    public void onFinish() {
        // Each posted message has no arguments or object, so the receiver tells events apart by
        // the what code alone.
        Logger.logDebug(tag, "HTTPResponsFilter#onComplete");
        // 完了を通知
        handler.obtainMessage(4)
                .sendToTarget();
    }

    @Override
    public void onContentLength(int length) {
        Logger.logDebug(tag, "HTTPResponsFilter#onStart");
    }

    @Override
    public void onError() {
        Logger.logDebug(tag, "HTTPResponsFilter#onError");
        // エラーを通知
        handler.obtainMessage(5)
                .sendToTarget();
    }

    @Override
    public void onProgress(int progress) {
        Logger.logDebug(tag, "HTTPResponsFilter#onSending");
    }

    @Override
    public void onNotFound() {
        Logger.logDebug(tag, "HTTPResponsFilter#onNotFoundError");
        // 404を通知
        handler.obtainMessage(9)
                .sendToTarget();
    }
}
