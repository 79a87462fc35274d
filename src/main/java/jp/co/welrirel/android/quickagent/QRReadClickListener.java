/*
 * Makes a tap on the camera screen request an autofocus from the activity's qrScanner, and does
 * nothing while qrScanner is null.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;

/**
 * カメラ画面クリックリスナ
 *
 */
class QRReadClickListener implements View.OnClickListener {
    /**
     * QRコードスキャン画面
     */
    final QRReadActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity QRコードスキャン画面
     */
    QRReadClickListener(QRReadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.qrScanner != null) {
            activity.qrScanner.triggerAutoFocus(); // フォーカス合わせ
        }
    }
}
