/*
 * Starts QRReadActivity by explicit class name with request code 1, is_meeting false and is_eyefi
 * true, so the scan result comes back to EyeFiPhote.
 */
package jp.co.welrirel.android.quickagent;

import android.content.Intent;
import android.view.View;

class EyeFiPhoteQrListener implements View.OnClickListener {
	
	final EyeFiPhote phote;
	
	EyeFiPhoteQrListener(EyeFiPhote phote) {
		this.phote = phote;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClassName("jp.co.welrirel.android.quickagent"
				, "jp.co.welrirel.android.quickagent.QRReadActivity");
		i.putExtra("is_meeting",false);
		i.putExtra("is_eyefi",true);
		phote.startActivityForResult(i,1);		
	}
}
