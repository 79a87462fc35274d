/*
 * Dialog choice handler for EyeFiPhote. The chosen item index updates the time label and is saved
 * as the copy-time item, after which the dialog is cancelled.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;

class EyeFiDialogChoiceListener implements DialogInterface.OnClickListener {
    final EyeFiPhote phote;

    EyeFiDialogChoiceListener(final EyeFiPhote eyeFiPhote) {
        this.phote = eyeFiPhote;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        phote.updateTimeLabel(which);
        phote.saveCopyTimeItem(which);
        dialogInterface.cancel();
    }
}
