/*
 * Flips the NFC panel by passing setNfcView the opposite of the current meeting.nfcShown value.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;

/**
 * NFC表示の有無を切り替えるリスナーです。
 */
class ToggleModeClickListener implements View.OnClickListener {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    ToggleModeClickListener(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View view) {
        meeting.setNfcView(!meeting.nfcShown);
    }
}
