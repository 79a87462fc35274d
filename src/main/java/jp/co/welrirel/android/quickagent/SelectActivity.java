/*
 * Shows the mode-selection list, with a meeting entry and a photo entry, and sends item clicks to
 * SelectItemClickListener. If SendFileService is already running, it skips the list, opens
 * QuickAgentPhote and finishes. In both cases it registers SelectStopReceiver for the service's
 * STOP_SERVICE broadcast, and onDestroy unregisters it. isNetworkReady checks NFC and Wi-Fi and
 * shows an error dialog when either is off.
 */
package jp.co.welrirel.android.quickagent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends Activity {
	
	Context context;
	private SelectStopReceiver stopReceiver;
	
	private void initList() {
		List<SelectItem> itemList = new ArrayList<SelectItem>();
		itemList.add(new SelectItem(this, getString(R.string.Select_List_Meeting_Title), 
				getResources().getDrawable(R.drawable.ic_meeting_small), 
				getString(R.string.Select_List_Meeting_Summary)));
		itemList.add(new SelectItem(this, getString(R.string.Select_List_Phote_Title), 
				getResources().getDrawable(R.drawable.ic_photo_small), 
				getString(R.string.Select_List_Phote_Summary)));
	
		
		// The adapter inflates R.layout.listview for each of the two entries, in the order they
		// were added.
		SelectItemAdapter adapter = new SelectItemAdapter(this, this, R.layout.listview, itemList);
		ListView listView = (ListView) findViewById(R.id.select_list);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new SelectItemClickListener(this));
		
	}
	
	/**
	 * ネットワークの状態を確認して利用状況を返す
	 * 
	 * @return true:ネットワーク利用可, false:ネットワーク利用不可
	 */
	final boolean isNetworkReady() {
		/*
		 * Check NFC
		 */
		boolean isReady = true;
		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// A device with no NFC adapter (null) still counts as ready; only NFC that is present but
		// switched off fails the check.
		if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
			isReady = false;
		}

		/*
		 * Check Wi-Fi
		 */
		WifiManager wifiManager = (WifiManager)getSystemService(WIFI_SERVICE);
		if (!wifiManager.isWifiEnabled()) {
			isReady = false;
		}
		
		// The dialog uses the context field, which is set in onCreate, so this method is only
		// meaningful after onCreate has run.
		if (!isReady) {
			/* ネットワーク設定エラー */
			CommonUtility.showMessageDialog(context, R.string.Select_Device_Setting_Error);
		}

		return isReady;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logDebug("SelectActivity", "onCreate()");
		context = this;
		// The running check compares against the full class name built from this package.
		if (CommonUtility.isServiceRunning(context, getPackageName() + ".SendFileService") == true) {
			Logger.logDebug("SelectActivity", "SendFileService running");
			Intent appIntent = new Intent(Intent.ACTION_VIEW);
			appIntent.setClass(context, QuickAgentPhote.class);
			startActivity(appIntent);
			finish();
		} else {
			Logger.logDebug("SelectActivity", "Normal start");
			setContentView(R.layout.activity_select);
			initList();
		}
		
		// The receiver is registered even when the activity has just called finish(), so onDestroy
		// still has one to remove.
		stopReceiver = new SelectStopReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE");
		registerReceiver(stopReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.logDebug("SelectActivity", "onDestroy()");
		if (stopReceiver != null) {
			try {
				// An IllegalArgumentException here, which is thrown when the receiver is not
				// registered, is caught and logged so that teardown can continue.
				unregisterReceiver(stopReceiver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Logger.logDebug("SelectActivity", "onPause()");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Logger.logDebug("SelectActivity", "onResume()");
	}
	

}
