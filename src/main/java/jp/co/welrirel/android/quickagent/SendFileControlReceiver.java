/*
 * Lets broadcasts steer SendFileService: STOP_SERVICE_BTN runs executeStopService, and
 * EXTRA_TIME_INTENT adds ext_time milliseconds to both the pending extraTime and the running
 * totalExtraTime, keeping extraTime at or below two hours. SendFileHandler later spends extraTime
 * when a copy timer expires.
 */
package jp.co.welrirel.android.quickagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//閉じるブロードキャストを受信
public class SendFileControlReceiver extends BroadcastReceiver {
	
	final SendFileService service;
	
	public SendFileControlReceiver(SendFileService service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
		if (action.equals("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE_BTN")) {
			Logger.logDebug("SendFileService", "MyBroadcastReceiver#STOP_SERVICE_BTN_INTENT");
			service.executeStopService();
		} else if (action.equals("jp.co.welrirel.android.quickagent.SendFileService.EXTRA_TIME_INTENT")) {
			Logger.logDebug("SendFileService", "MyBroadcastReceiver#EXTRA_TIME_INTENT");
			// A missing ext_time reads as -1, which lowers both totals by one millisecond.
			int time = intent.getIntExtra("ext_time", -1);
			service.extraTime += time;
			service.totalExtraTime += time;
			// extraTime is capped at 7200000 ms (two hours), and totalExtraTime loses the overflow.
			// Example: 7000000 + 600000 = 7600000, so totalExtraTime drops by 400000 and extraTime
			// becomes 7200000.
			if (service.extraTime > 7200000) {
				// 上限を超えた分を差し引いてから上限値に丸める
				service.totalExtraTime -= service.extraTime - 7200000;
				service.extraTime = 7200000;
			}

			Logger.logDebug("SendFileService", "ext_time:" + time + "ms" 
					+ " mExtraTime:" + service.extraTime);
		}
	}
}
