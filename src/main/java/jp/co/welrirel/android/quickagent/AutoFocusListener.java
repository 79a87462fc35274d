/*
 * Serves as the autofocus callback that QRReader passes to Camera.autoFocus; it keeps its reader
 * and takes no action when focusing completes.
 */
package jp.co.welrirel.android.quickagent;

import android.hardware.Camera;

/**
 * オートフォーカス用リスナ
 *
 */
class AutoFocusListener implements Camera.AutoFocusCallback {
    /**
     * QRCodeスキャナ
     */
    final QRReader reader;

    /**
     * コンストラクタ
     *
     * @param reader QRコードスキャナ
     */
    AutoFocusListener(final QRReader reader) {
        super();
        this.reader = reader;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
