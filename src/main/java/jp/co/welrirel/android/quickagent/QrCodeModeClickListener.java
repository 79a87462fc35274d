/*
 * Switches the meeting screen to QR sharing: sets the mode to QRCODE, turns off NFC push, then
 * builds the QR view.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;

/**
 * [QR認証に切り替え]ボタンが押された場合に呼び出されるリスナーです。
 */
class QrCodeModeClickListener implements View.OnClickListener {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    QrCodeModeClickListener(final QuickAgentMeeting quickagentmeeting ) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View view) {
        meeting.mode = ShareMode.QRCODE;
        meeting.nfcUtility.disableNdefPush();
        meeting.setupQrCodeView();
    }
}
