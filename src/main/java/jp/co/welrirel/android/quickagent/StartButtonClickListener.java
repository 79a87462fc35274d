/*
 * Button listener that triggers autofocus on the meeting's QR scanner and does nothing when there
 * is no scanner yet.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;

/**
 * クリックされた場合にQRReaderのオートフォーカスを実行するリスナーです。
 */
class StartButtonClickListener implements View.OnClickListener {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    StartButtonClickListener(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View view) {
        // QRReaderのフォーカスを実施する。
        if (meeting.qrScanner != null) {
            // フォーカスを合わせる。
            meeting.qrScanner.triggerAutoFocus();
        }
    }
}
