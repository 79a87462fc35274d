/*
 * Keeps this activity open only while SendFileService is running. If the service is not found at
 * creation, the activity finishes at once. Otherwise it builds a progress dialog and registers a
 * receiver for the service's STOP_SERVICE broadcast, and onDestroy unregisters that receiver.
 */
package jp.co.welrirel.android.quickagent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

public class AlertDialogActivity extends Activity{

	private StopServiceReceiver stopReceiver;
	private Context context;
	
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String TAG = "AlertDialogActivity";
		super.onCreate(savedInstanceState);
		Logger.logDebug(TAG, "onCreate()" );
		
		boolean serviceIsAlive = CommonUtility.isServiceRunning(this, getPackageName() + ".SendFileService");
		if(!serviceIsAlive){
			Logger.logDebug(TAG, "SendFileService is dead.");
	        finish();
		}else{
			context = this;
			progressDialog = CommonUtility.createProgressDialog(context);
			
	        stopReceiver = new StopServiceReceiver(this);

	        IntentFilter filter = new IntentFilter();
	        filter.addAction("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE");
	        this.registerReceiver(stopReceiver, filter);
		}
	}
	
	@Override
	protected void onDestroy() {
		String TAG = "AlertDialogActivity";
		super.onDestroy();
		Logger.logDebug(TAG, "onDestroy()" );
		
		// stopReceiver stays null when onCreate finished early because the service was dead, so
		// this check skips unregistering a receiver that was never registered.
		if(stopReceiver != null){
			unregisterReceiver(stopReceiver);
		}
	}

	@Override
	public void onPause(){
		String TAG = "AlertDialogActivity";
		super.onPause();
		Logger.logDebug(TAG, "onPause()" );		
	}
	
	@Override
	public void onResume(){
		String TAG = "AlertDialogActivity";
		super.onResume();
		Logger.logDebug(TAG, "onResume()" );		
	}	
}
