/*
 * Runs when a URI list request goes unanswered: it clears reqTimer so MediaChangeObserver no
 * longer sees a pending request, then posts message 6 so SendFileHandler calls onUriListTimeout.
 */
package jp.co.welrirel.android.quickagent;

import java.util.TimerTask;

class RequestTimeoutTask extends TimerTask {
	
	final SendFileService service;
	
	RequestTimeoutTask(SendFileService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		Logger.logDebug("SendFileService", "MyReqTimerTask");
		service.reqTimer = null;
		Logger.logDebug("SendFileService", "MyReqTimerTask: mReqTimer = null");
		service.handler.sendEmptyMessage(6);
	}
}
