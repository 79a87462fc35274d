/*
 * Dialog button listener that finishes the SendPhote screen whichever button was pressed.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;

class SendPhoteFinishListener implements DialogInterface.OnClickListener {
	
	final SendPhote phote;
	
	SendPhoteFinishListener(SendPhote phote) {
		this.phote = phote;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		phote.finish();		
	}
}
