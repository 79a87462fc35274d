/*
 * Maps SendPhote message codes to screen actions: 0 shows and 1 dismisses the progress dialog, 4
 * starts the link, 2 finishes the screen and starts the send service, and 3 shows the soft AP
 * failure dialog.
 */
package jp.co.welrirel.android.quickagent;

import android.os.Handler;
import android.os.Message;

class SendPhoteHandler extends Handler {
	
	final SendPhote phote;

	SendPhoteHandler(SendPhote phote) {
		this.phote = phote;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Logger.logDebug("SendPhote", "handleMessage()#PROGRESS_DIALOG_SHOW");
			phote.showProgressDialog();
			break;
		case 1:
			Logger.logDebug("SendPhote", "handleMessage()#PROGRESS_DIALOG_DISMISS");
			phote.dismissProgressDialog();
			break;
		case 4:
			Logger.logDebug("SendPhote", "handleMessage()#MSG_NDE_PUSH_COMPLETE");
			phote.startLink();
			break;
		case 2:
			// Unlike EyeFiPhoteHandler, finish comes before startSendService here and no copy
			// screen opens.
			Logger.logDebug("SendPhote", "handleMessage()#MSG_START_FILE_COPY");
			phote.finish();
			phote.startSendService();
			break;
		case 3:
			Logger.logDebug("SendPhote", "handleMessage()#MSG_SOFT_AP_CREATE_FAILED");
			CommonUtility.showMessageDialog(phote.context, R.string.AP_Failed);
			break;
		default:
			break;
		}
	}
}
