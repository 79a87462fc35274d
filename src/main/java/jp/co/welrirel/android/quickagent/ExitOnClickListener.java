/*
 * Dialog OK listener that closes the meeting activity by calling finish on it, whatever dialog or
 * button index it receives.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;

/**
 * [OK]ボタンが押された場合に呼び出されるリスナーです。
 */
class ExitOnClickListener implements DialogInterface.OnClickListener {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    ExitOnClickListener(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void onClick(final DialogInterface dialoginterface, final int i) {
        meeting.finish();
    }
}
