/*
 * Dialog button listener whose onClick does nothing, whatever dialog or button index it receives.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;

/**
 * 処理を行わないリスナーです。
 */
class NoOpClickListener implements DialogInterface.OnClickListener {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    NoOpClickListener(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void onClick(final DialogInterface dialoginterface, final int i) {
    }
}
