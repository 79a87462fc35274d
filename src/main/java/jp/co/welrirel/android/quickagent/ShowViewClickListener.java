/*
 * Does the reverse of HideViewClickListener: shows the first image, hides the second and tells the
 * activity the first is selected.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;

/**
 * 1枚目の画像を表示し、2枚目の画像を非表示にするリスナーです。
 */
class ShowViewClickListener implements View.OnClickListener {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    ShowViewClickListener(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View view) {
        meeting.firstImage.setVisibility(View.VISIBLE);
        meeting.secondImage.setVisibility(View.INVISIBLE);
        meeting.setFirstImageSelected(true);
    }
}
