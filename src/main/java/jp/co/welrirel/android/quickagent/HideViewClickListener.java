/*
 * Swaps the meeting screen's paired images: hides the first, shows the second, and tells the
 * activity the first is no longer selected.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;

/**
 * 1枚目の画像を非表示にし、2枚目の画像を表示するリスナーです。
 */
class HideViewClickListener implements View.OnClickListener {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    HideViewClickListener(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View view) {
        meeting.firstImage.setVisibility(View.INVISIBLE);
        meeting.secondImage.setVisibility(View.VISIBLE);
        meeting.setFirstImageSelected(false);
    }
}
