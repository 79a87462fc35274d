/*
 * Opens QRReadActivity by explicit class name with request code 1 and both is_meeting and is_eyefi
 * false, so the scan result comes back to SendPhote.
 */
package jp.co.welrirel.android.quickagent;

import android.content.Intent;
import android.view.View;

class SendPhoteQrListener implements View.OnClickListener {
	
	final SendPhote phote;
	
	SendPhoteQrListener(SendPhote phote) {
		this.phote = phote;
	}

	@Override
	public void onClick(View v) {
		
		Intent i = new Intent();
		i.setClassName("jp.co.welrirel.android.quickagent"
				, "jp.co.welrirel.android.quickagent.QRReadActivity");
		i.putExtra("is_meeting",false);
		// 内蔵アプリからに使用フラグ
		i.putExtra("is_eyefi",false);
		phote.startActivityForResult(i,1);
	}
}
