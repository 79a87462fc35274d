/*
 * On the stop-service broadcast, resets the photo list adapter to mode 0 and sets it on the list
 * again, so rows are rebuilt with unselected colours; other actions are ignored.
 */
package jp.co.welrirel.android.quickagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

//閉じるブロードキャストを受信
public class PhoteStopReceiver extends BroadcastReceiver {
	
	final QuickAgentPhote phote;
	
	public PhoteStopReceiver(QuickAgentPhote phote) {
		this.phote = phote;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		if (action.equals("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE")) {
			Logger.logDebug("QuickAgentPhote",
					"MyBroadcastReceiver#STOP_SERVICE_INTENT");

			phote.adapter.setMode(0);
			ListView lv = (ListView) phote.findViewById(R.id.photo_list);
			lv.setAdapter(phote.adapter);
		}
	}

}
