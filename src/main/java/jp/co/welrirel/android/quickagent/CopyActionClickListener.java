/*
 * Click listener that forwards every tap on its view to openCamera on the EyeFiPhoteCopy it was
 * built with.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;

class CopyActionClickListener implements View.OnClickListener {
    final EyeFiPhoteCopy copy;

    CopyActionClickListener(final EyeFiPhoteCopy eyeFiPhoteCopy) {
        this.copy = eyeFiPhoteCopy;
    }

    @Override
    public void onClick(View v) {
        copy.openCamera();
    }
}
