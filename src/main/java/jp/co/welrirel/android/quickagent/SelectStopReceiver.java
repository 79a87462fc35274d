/*
 * Closes SelectActivity when the stop-service broadcast arrives; any other action is ignored.
 */
package jp.co.welrirel.android.quickagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//閉じるブロードキャストを受信
public class SelectStopReceiver extends BroadcastReceiver {
	
	final SelectActivity activity;

	public SelectStopReceiver(SelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// The stop broadcast closes the screen.
		if (action.equals("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE")) {
			// Matching is by exact action string, so the separate STOP_SERVICE_BTN action does not
			// close this screen.
			Logger.logDebug("SelectActivity", "MyBroadcastReceiver#STOP_SERVICE_INTENT");
			activity.finish();
		}
	}
}
