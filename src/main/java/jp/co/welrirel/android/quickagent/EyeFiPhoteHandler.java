/*
 * Turns message codes from EyeFiPhote work into screen actions: 0 shows and 1 dismisses the
 * progress dialog, 4 starts the link, 2 switches to copying, and 3 reports a soft AP failure in a
 * dialog; any other code is ignored.
 */
package jp.co.welrirel.android.quickagent;

import android.os.Handler;
import android.os.Message;

class EyeFiPhoteHandler extends Handler {
	
	final EyeFiPhote phote;

	EyeFiPhoteHandler(EyeFiPhote phote) {
		this.phote = phote;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Logger.logDebug("EyeFiPhote", "handleMessage()#PROGRESS_DIALOG_SHOW");
			phote.showProgressDialog();
			break;
		case 1:
			Logger.logDebug("EyeFiPhote", "handleMessage()#PROGRESS_DIALOG_DISMISS");
			phote.dismissProgressDialog();
			break;
		case 4:
			Logger.logDebug("EyeFiPhote", "handleMessage()#MSG_NDE_PUSH_COMPLETE");
			phote.startLink();
			break;
		case 2:
			// The copy screen opens and the send service starts before this screen finishes.
			Logger.logDebug("EyeFiPhote", "handleMessage()#MSG_CHANGE_COPY_MODE");
			phote.openCopyActivity();
			phote.startSendService();
			phote.finish();
			break;
		case 3:
			Logger.logDebug("EyeFiPhote", "handleMessage()#MSG_SOFT_AP_CREATE_FAILED");
			CommonUtility.showMessageDialog(phote.context, R.string.AP_Failed);
			break;
		default:
			break;
		}
	}
}
