/*
 * Each click flips the QR view by passing the inverse of qrShown to showQrView.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;

class SendPhoteToggleListener implements View.OnClickListener {
	
	final SendPhote phote;
	
	SendPhoteToggleListener(SendPhote phote) {
		this.phote = phote;
	}

	@Override
	public void onClick(View v) {
		phote.showQrView(!phote.qrShown);
	}
}
