/*
 * Dialog click listener for EyeFiPhote with an empty onClick, so its button adds no action of its
 * own.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;

class EyeFiDialogNoOpListener implements DialogInterface.OnClickListener {
    final EyeFiPhote phote;

    EyeFiDialogNoOpListener(final EyeFiPhote eyeFiPhote) {
        this.phote = eyeFiPhote;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
