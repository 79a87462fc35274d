/*
 * Dialog choice handler for EyeFiPhoteCopy. The chosen item index updates the time button and is
 * saved as the copy-time item, and then the dialog is cancelled.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;

class CopyDialogChoiceListener implements DialogInterface.OnClickListener
{
    final EyeFiPhoteCopy copy;

    CopyDialogChoiceListener(final EyeFiPhoteCopy eyeFiPhoteCopy)
    {
        this.copy = eyeFiPhoteCopy;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        copy.updateTimeButton(which);
        copy.saveCopyTimeItem(which);
        dialogInterface.cancel();
    }
}
