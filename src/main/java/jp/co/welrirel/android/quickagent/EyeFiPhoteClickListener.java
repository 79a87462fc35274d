/*
 * Click listener that only asks the EyeFiPhote it holds to show its time dialog.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;

class EyeFiPhoteClickListener implements View.OnClickListener {
	
	final EyeFiPhote phote;
	
	EyeFiPhoteClickListener(EyeFiPhote phote) {
		this.phote = phote;
	}

	@Override
	public void onClick(View v) {
		phote.showTimeDialog();
	}
}
