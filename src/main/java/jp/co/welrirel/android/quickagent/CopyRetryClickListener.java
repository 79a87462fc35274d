/*
 * Click listener that calls showTimeDialog on the EyeFiPhoteCopy it was built with, on every tap.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;

class CopyRetryClickListener implements View.OnClickListener
{
    final EyeFiPhoteCopy copy;

    CopyRetryClickListener(final EyeFiPhoteCopy eyeFiPhoteCopy)
    {
        this.copy = eyeFiPhoteCopy;
    }

    @Override
    public void onClick(View v)
    {
        copy.showTimeDialog();
    }
}
