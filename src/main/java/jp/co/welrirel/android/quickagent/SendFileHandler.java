/*
 * Dispatches SendFileService timer and protocol messages. Messages 0 and 1 form a two-stage
 * timeout: 0 shows the stop notification and schedules 1 after SEND_TIMEOUT, and 1 reports time-up
 * and ends copying, but each stage first spends any pending extraTime. Codes 9 and 5 are error
 * responses, 4 completes a response, 2 and 3 forward URI and cancel requests, 6 and 7 are request
 * timeouts, and 8 becomes 5.
 */
package jp.co.welrirel.android.quickagent;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SendFileHandler extends Handler {
	
	final SendFileService service;

	SendFileHandler(SendFileService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Cases 1 and 0 first use up pending extra time. Timer 0 is re-posted for extraTime ms,
		// endTime moves by the same amount, and extraTime resets. Example: 600000 pending moves
		// endTime ten minutes later.
		case 1:
			Logger.logDebug("SendFileService", "handleMessage()#MSG_EYEFI_EXTENTION_NOTIFI_TIMEUP");
			Logger.logDebug("SendFileService", "mExtraTime:" + service.extraTime);
			if (service.extraTime != 0) {
				// Message 0 is re-posted, not 1, so the stop-notification stage runs again once
				// the extension ends.
				service.handler.sendEmptyMessageDelayed(0,
						service.extraTime);
				service.endTime += service.extraTime;
				service.extraTime = 0;
			} else {
				service.showNotice(R.string.EyeFi_Timeup);
				service.onPhotoCopyTimeout();
			}
			break;
		case 0:
			Logger.logDebug("SendFileService", "handleMessage()#MSG_PHOTE_COPY_TIMEUP");
			Logger.logDebug("SendFileService", "mExtraTime:" + service.extraTime);
			if (service.extraTime != 0) {
				service.handler.sendEmptyMessageDelayed(0,
						service.extraTime);
				service.endTime += service.extraTime;
				service.extraTime = 0;
			} else {
				// No extension is left: the stop notification goes up and message 1 follows after
				// SEND_TIMEOUT ms.
				service.showStopNotification();
				service.handler.sendEmptyMessageDelayed(
						1,
						service.SEND_TIMEOUT);
			}
			break;
		case 9:
			Logger.logDebug("SendFileService", "handleMessage()#MSG_RESPONS_FILTER_NOT_FOUND_ERROR");
			// Errors act on the service only in ModeSendPhote. Setting sendFailed makes a later
			// message 4 do nothing.
			if (service.sendMode == SendMode.ModeSendPhote.ordinal()) {
				service.sendFailed = true;

				service.clearAllNotification();

				service.showNotice(R.string.Disable_NDE);
				service.stopSelfSafely();
			}
			break;
		// The toast shows in every mode, but only ModeSendPhote marks the failure and stops the
		// service.
		case 5:
			Logger.logDebug("SendFileService", "handleMessage()#MSG_RESPONS_FILTER_ERROR");
			Toast
					.makeText(service.context, service.getString(R.string.Disable_Cooperation), Toast.LENGTH_LONG)
					.show();
			if (service.sendMode == SendMode.ModeSendPhote.ordinal()) {
				service.sendFailed = true;

				service.clearAllNotification();

				service.showNotice(R.string.SendPhote_Error_NDE);
				service.stopSelfSafely();
			}
			break;

		// In ModeSendPhote an earlier error from 9 or 5 suppresses executeAfterResponse; in other
		// modes it always runs.
		case 4:
			Logger.logDebug("SendFileService", "handleMessage()#MSG_RESPONS_FILTER_COMPLITE");
			if (service.sendMode == SendMode.ModeSendPhote.ordinal()) {
				if (service.sendFailed == false) {
					service.executeAfterResponse();
				}
			} else {
				service.executeAfterResponse();
			}
			break;
		case 2:
			Logger.logDebug("SendFileService", "handleMessage()#MSG_RECIVE_URI_REQUEST");
			service.receiveUriRequest();
			break;
		case 3:
			Logger.logDebug("SendFileService", "handleMessage()#MSG_RECIVE_CANCEL_REQUEST");
			service.receiveCancelRequest();
			break;
		// Posted by RequestTimeoutTask after it clears reqTimer.
		case 6:
			Logger.logDebug("SendFileService", "handleMessage()#MSG_URILIST_REQUEST_TIMEOUT");
			service.onUriListTimeout();
			break;
		case 7:
			Logger.logDebug("SendFileService", "handleMessage()#MSG_FINISH_REQUEST_TIMEOUT");
			service.showNotice(R.string.EyeFi_Timeup);
			service.stopSelfSafely();
			break;
		// Reuses case 5 by posting message 5, so that handling runs on a later pass of the queue.
		case 8:
			Logger.logDebug("SendFileService", "handleMessage()#MSG_SENDPHOTE_REQUEST_TIMEOUT");
			service.handler.sendEmptyMessage(5);
			break;
		default:
			break;
		}
	}
}
