/*
 * Main-thread handler that gives a preview frame buffer back to the QR reader's camera and resets
 * its frame count, holding the reader's lock while it does so.
 */
package jp.co.welrirel.android.quickagent;

import android.os.Handler;
import android.os.Message;

/**
 * プレビューにてバッファの解放が行われた際に呼び出されるハンドラです。
 */
class CameraBufferHandler extends Handler {
    final QRReader qrReader;

    /**
     * コンストラクタです。
     */
    CameraBufferHandler(final QRReader qrreader) {
        qrReader = qrreader;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void handleMessage(final Message message) {
        // Only code 0 does anything; every other code falls through to default and is ignored.
        switch (message.what) {

        default:
            break;

        case 0:

            // The null check and the buffer return run together under lock.
            synchronized (qrReader.lock) {
                if (null != qrReader.camera) {
                    // A null obj returns no buffer and leaves frameCount unchanged.
                    if (null != message.obj) {
                        // フレームデータのバッファ解放処理。
                        qrReader.camera.addCallbackBuffer((byte[]) message.obj);

                        // プレビュー数を初期化。
                        qrReader.frameCount = 0;
                    }
                }
            }
            break;
        }
    }
}
