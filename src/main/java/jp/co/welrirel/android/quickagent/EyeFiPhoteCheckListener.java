/*
 * Turns a checkbox click into mode 1 when checked or 0 when not, applies it to the phote's Wi-Fi
 * utility, passes the same mode with the current SSID and password to its NFC utility, then calls
 * onResumeComplete.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;
import android.widget.CheckBox;

class EyeFiPhoteCheckListener implements View.OnClickListener {
	
	final EyeFiPhote phote;
	
	EyeFiPhoteCheckListener(EyeFiPhote phote) {
		this.phote = phote;
	}

	@Override
	public void onClick(View v) {
		CheckBox cb = (CheckBox) v;
		int nextMode;
		if (cb.isChecked()) {
			nextMode = 1;
		} else {
			nextMode = 0;
		}
		phote.wifiUtility.applyMode(nextMode);
		
		phote.nfcUtility.setSoftApInfo(
				phote.wifiUtility.getSsid(),
				phote.wifiUtility.getPassword(),
				nextMode, true, false);

		phote.onResumeComplete();
	}
}
