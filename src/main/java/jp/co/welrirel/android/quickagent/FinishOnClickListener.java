/*
 * Dialog click listener that hands control back to the calling app by finishing the meeting
 * activity, ignoring which button was pressed.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;

/**
 * 呼び出し元のアプリに処理を返す際に呼び出されるリスナーです。
 */
class FinishOnClickListener implements DialogInterface.OnClickListener {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    FinishOnClickListener(final QuickAgentMeeting quickagentmeeting) {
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
