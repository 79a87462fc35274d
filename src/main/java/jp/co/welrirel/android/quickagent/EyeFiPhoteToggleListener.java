/*
 * Each click flips the QR view by passing the inverse of showingQr to setQrMode.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;

class EyeFiPhoteToggleListener implements View.OnClickListener {

	final EyeFiPhote phote;
	
	EyeFiPhoteToggleListener(EyeFiPhote phote) {
		this.phote = phote;
	}
	
	@Override
	public void onClick(View v) {
		phote.setQrMode(!phote.showingQr);
	}	
}
