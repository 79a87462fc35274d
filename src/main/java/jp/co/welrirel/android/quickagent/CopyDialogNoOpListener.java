/*
 * Dialog click listener with an empty onClick, so a button it is attached to adds no action of its
 * own.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;

class CopyDialogNoOpListener implements DialogInterface.OnClickListener
{
    final EyeFiPhoteCopy copy;

    CopyDialogNoOpListener(final EyeFiPhoteCopy eyeFiPhoteCopy)
    {
        this.copy = eyeFiPhoteCopy;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {

    }
}
