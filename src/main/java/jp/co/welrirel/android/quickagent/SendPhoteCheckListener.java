/*
 * Works like EyeFiPhoteCheckListener without onResumeComplete: checked means mode 1 and unchecked
 * 0, applied to Wi-Fi and then to the NFC soft AP info with the current SSID and password.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;
import android.widget.CheckBox;

class SendPhoteCheckListener implements View.OnClickListener {
	
	final SendPhote phote;
	
	SendPhoteCheckListener(SendPhote phote) {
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
		phote.wifi.applyMode(nextMode);
		phote.nfc.setSoftApInfo(
				phote.wifi.getSsid(),
				phote.wifi.getPassword(),
				nextMode, true, false);
	}
}
