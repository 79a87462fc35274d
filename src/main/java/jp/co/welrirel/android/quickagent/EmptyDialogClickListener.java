/*
 * Dialog button listener whose onClick ignores both the dialog and the pressed button.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
