/*
 * Camera preview callback that feeds frames to QR recognition one at a time while scanning is
 * enabled.
 */
package jp.co.welrirel.android.quickagent;

import android.hardware.Camera;

/**
 * Cameraのプレビューにて画像取得をした際に呼び出されるコールバックです。
 */
class QRPreviewCallback implements Camera.PreviewCallback {
    final QRReader qrReader;

    /**
     * コンストラクタです。
     */
    QRPreviewCallback(final QRReader qrreader) {
        qrReader = qrreader;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void onPreviewFrame(final byte[] rawData, final Camera camera) {
        // QRコード読み取り可能でない場合は、処理を行わない。
        if (!qrReader.scanEnabled) {
            return;
        } else {
            // A frame that arrives while a recognition thread is still alive is skipped with a
            // log; only frames that arrive when no thread is running raise frameCount and reach
            // recognize.
            if ((qrReader.recognizeThread != null) && (qrReader.recognizeThread.isAlive())) {
                Logger.logDebug("QRReadUtility", "recognizeQRTask"
                        + "recognizeQRTask: mRecognizeQRThread.isAlive() = true");
            } else {

                // プレビュー数をカウントアップ。
                qrReader.frameCount++;

                // 認識処理を呼び出す。
                qrReader.recognize(rawData, camera);
            }
        }
    }
}
