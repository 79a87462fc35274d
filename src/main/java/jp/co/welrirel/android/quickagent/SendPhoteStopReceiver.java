/*
 * On the stop-service broadcast, points the received intent at QuickAgentPhote, starts it and
 * finishes SendPhote; other actions are ignored.
 */
package jp.co.welrirel.android.quickagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//閉じるブロードキャストを受信
public class SendPhoteStopReceiver extends BroadcastReceiver {
	
	final SendPhote phote;
	
	public SendPhoteStopReceiver(SendPhote phote) {
		this.phote = phote;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (action.equals("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE")) {
			Logger.logDebug("SendPhote", "MyBroadcastReceiver#STOP_SERVICE_INTENT");
			// The received intent is reused, so its STOP_SERVICE action and any extras travel to
			// QuickAgentPhote.
			intent.setClass(phote.context, QuickAgentPhote.class);
			phote.startActivity(intent);
			phote.finish();
		}
	}
}
