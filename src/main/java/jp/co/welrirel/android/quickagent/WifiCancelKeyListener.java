/*
 * Back or search on the Wi-Fi dialog sets WifiUtility.connectStop, which WifiSetupTask checks to
 * skip its failure dialog; returning false leaves the key to the dialog's own handling.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;
import android.view.KeyEvent;

class WifiCancelKeyListener implements DialogInterface.OnKeyListener {
	
	final SendPhote phote;
	
	WifiCancelKeyListener(SendPhote phote) {
		this.phote = phote;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_BACK == keyCode) {
			WifiUtility.connectStop = true;					
		}
		return false;
	}
}
