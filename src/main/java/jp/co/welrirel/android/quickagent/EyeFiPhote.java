/*
 * Runs the Eye-Fi send screen: it keeps a copy-time choice, switches the layout between a QR
 * section and a push icon, and joins a soft AP network from a QR scan result or an incoming NDEF
 * message. The copy-time choice is stored as an index into the copy_time_string labels in two
 * SharedPreferences files. startSendService turns that index into milliseconds through
 * EyeFiPhoteCopy.toCopyTimeMillis and passes it to SendFileService. The QR path stores SSID and
 * key on wifiUtility, then startLink queues a handler message and runs ConnectWifiTask on a new
 * thread. The NFC path decrypts the key and calls connectWifi directly.
 */
package jp.co.welrirel.android.quickagent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;

public class EyeFiPhote extends Activity {

	Context context;

	private Button qrButton;

	private ProgressDialog progressDialog;

	WifiUtility wifiUtility;
	NFCUtility nfcUtility;

	private EyeFiStopServiceReceiver stopReceiver;
	/**
	 * Display labels for the copy-time choices, loaded in setupViews; the stored copy_time_item is
	 * an index into this list, so the update and save methods need setupViews to have run first.
	 */
	ArrayList timeLabels;

	/**
	 * Holds the last mode given to setQrMode; it is false after setupViews, which calls
	 * setQrMode(false).
	 */
	boolean showingQr;

	/**
	 * Gets the delayed message from startLink, and also the what=4 message that nfcUtility posts
	 * when an NDEF push completes.
	 */
	final Handler handler = new EyeFiPhoteHandler(this);

	private void setupViews() {
		((Button) findViewById(R.id.button_time)).setOnClickListener(new EyeFiPhoteClickListener(this));

		CheckBox checkbox = (CheckBox) findViewById(R.id.chbx_autoconfig);
		// The auto-config box is checked again each time the views are set up, whatever it showed
		// before.
		checkbox.setChecked(true);
		checkbox.setOnClickListener(new EyeFiPhoteCheckListener(this));

		setQrMode(false);

		((Button) findViewById(R.id.btn_toggle_mode)).setOnClickListener(new EyeFiPhoteToggleListener(this));

		qrButton = ((Button) findViewById(R.id.btn_launch_qr));
		qrButton.setOnClickListener(new EyeFiPhoteQrListener(this));

		// Labels load after the listeners are wired, so a label lookup before this point would hit
		// a null list.
		timeLabels = CommonUtility.getStringArrayList(getResources(), R.array.copy_time_string);
	}

	void updateTimeLabel(int copyTimeItem) {
		//reset label if default setting is out of range
		if (copyTimeItem > timeLabels.size()) {
			copyTimeItem = 0;
		}

		Button timeButton = (Button) findViewById(R.id.button_time);
		timeButton.setText((String)timeLabels.get(copyTimeItem));
	}

	private void startQrLink(String ssid, String key) {
		Logger.logDebug("EyeFiPhote", "startQRLink");
		// SSID and key go onto the shared wifiUtility before the connect thread starts.
		wifiUtility.setSsid(ssid);
		wifiUtility.setPassword(key);
		startLink();
	}

	void setQrMode(boolean qrMode) {
		ImageView qrOpener = (ImageView) findViewById(R.id.img_qr_opener);
		ImageView pushicon = (ImageView) findViewById(R.id.img_pushicon);

		LinearLayout timeSection = (LinearLayout) findViewById(R.id.section_time);

		if (qrMode) {
			timeSection.setVisibility(View.VISIBLE);
			qrOpener.setVisibility(ImageView.VISIBLE);
			pushicon.setVisibility(ImageView.INVISIBLE);

		} else {
			qrOpener.setVisibility(ImageView.INVISIBLE);
			pushicon.setVisibility(ImageView.VISIBLE);
			timeSection.setVisibility(View.GONE);
		}

		// Recorded after the visibility changes so the flag matches what is on screen.
		showingQr = qrMode;
	}

	final void startLink() {
		Logger.logDebug("EyeFiPhote", "startLink");
		// Queues what=0 on the UI handler after 10 ms, then does the Wi-Fi connection on a
		// separate thread, off the main thread.
		handler.sendEmptyMessageDelayed(0, 10);
		new Thread(new ConnectWifiTask(this)).start();
	}

	final void saveCopyTimeItem(int copyTimeItem) {
		// The same fallback as updateTimeLabel, so the saved index and the shown label agree.
		if (copyTimeItem > timeLabels.size()) {
			copyTimeItem = 0;
		}

		// The index is written twice: "copy_time" is the current choice that getCopyTimeItem
		// reads, and "copy_time_start" is what EyeFiPhoteCopy reads in onCreate to fix its copy
		// duration; commit() writes each one synchronously.
		SharedPreferences pref = context.getSharedPreferences("copy_time", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("copy_time_item", copyTimeItem);
		editor.commit();

		pref = context.getSharedPreferences("copy_time_start", Context.MODE_PRIVATE);
		editor = pref.edit();
		editor.putInt("copy_time_item_start", copyTimeItem);
		editor.commit();
	}

	final void openCopyActivity() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClass(context, EyeFiPhoteCopy.class);
		// EyeFiPhoteCopy hides its time controls on the first resume after being opened with this
		// flag.
		intent.putExtra("enableExtra", true);
		startActivity(intent);
	}

	final void startSendService() {
		Intent service = new Intent(this, SendFileService.class);
		// The mode is sent as the enum's ordinal, so the service must map the int back through the
		// same enum order.
		service.putExtra("send_mode", SendMode.ModeEyeFi.ordinal());
		service.putExtra("start_time", System.currentTimeMillis());

		// The stored index becomes milliseconds through the copy_time_millis resource, which holds
		// minutes; for example, an entry of 30 gives 30 * 60 * 1000 = 1800000.
		int copyTime = EyeFiPhoteCopy.toCopyTimeMillis(context, getCopyTimeItem());
		service.putExtra("copy_time", copyTime);

		startService(service);
	}

	final void showTimeDialog() {
		// The dialog pre-selects the stored index, and a tap reaches EyeFiDialogChoiceListener.
		String[] labels = (String[]) timeLabels.toArray(new String[0]);

		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.set_time))
				.setSingleChoiceItems(labels, getCopyTimeItem(),
						new EyeFiDialogChoiceListener(this))
				.setNegativeButton(getString(R.string.cancel),
						new EyeFiDialogNoOpListener(this));
		builder.show();
	}

	final void showProgressDialog() {
		// Each call replaces progressDialog with a new dialog, so dismissProgressDialog closes
		// only the latest one.
		progressDialog = new ProgressDialog(this);
		// Touches outside cannot cancel the dialog; only the EyeFiBackKeyListener set below reacts
		// to keys.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new EyeFiBackKeyListener(this));
		progressDialog.setMessage(getString(R.string.summary_connecting));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}

	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the reference makes a second dismiss call do nothing.
			progressDialog = null;
		}
	}

	private int getCopyTimeItem() {
		SharedPreferences pref = context.getSharedPreferences(
				"copy_time", Context.MODE_PRIVATE);

		// Returns 0 when nothing has been stored yet.
		return (pref != null ? pref.getInt("copy_time_item", 0) : 0);
	}

	final void onResumeComplete() {
	}

	void processNdefIntent(Intent intent) {
		Logger.logDebug("EyeFiPhote", "processIntent");
		// Only the first message, and inside it only the first record, is read; an intent with no
		// messages has nothing at index 0.
		Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

        NdefMessage msg = (NdefMessage) rawMsgs[0];
		// Every type is denied first, then nulls, primitives, arrays, SoftAPRecord and String are
		// allowed, so XML that names any other class fails to deserialize.
		XStream xstream = new XStream();
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		xstream.allowTypes(new Class[] { SoftAPRecord.class, String.class });
		// The alias matches the element name NFCUtility uses when it writes the record.
		xstream.alias("SoftAPRecord", SoftAPRecord.class);
		// The payload is turned into a string with the platform default charset, the same charset
		// NFCUtility's getBytes() used to encode it.
		SoftAPRecord packet = (SoftAPRecord) xstream.fromXML(new String(msg.getRecords()[0].getPayload()));

		String key;
		try {
			// Key comes AES-encrypted with the sender's IV in Iv. A record that can't be
			// decrypted joins nothing.
			key = new SecurityUtility().decrypt(SecurityUtility.bytesToHex(packet.Iv), packet.Key);
		} catch (Exception e) {
			return;
		}
		wifiUtility.setSsid(packet.Id);
		wifiUtility.setPassword(key);
		// Connects only when the device is not already on the given network, and it does so on the
		// calling thread rather than through startLink.
		if (!wifiUtility.isConnectedTo(this)) {
			wifiUtility.connectWifi(this, true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String TAG = "EyeFiPhote";
		Logger.logDebug(TAG, "onActivityResult()");
		super.onActivityResult(requestCode, resultCode, data);
		// A canceled or empty return carries no data and is ignored.
		if(data == null){
			return;
		}
		// The code accepts the QR result only for request 1 and result code 0, which is the value
		// of Activity.RESULT_CANCELED.
		if (requestCode == 1 && resultCode == 0) {
			//get dataSet from QRReadActivity
			ArrayList<String> softApInfos = data.getStringArrayListExtra("softap_infos");
			if(softApInfos != null ){
				// The list is read by position: 0 is SSID, 1 is key, 2 is raw data, 3 is the
				// meeting flag and 4 is the master flag, so it needs at least five entries. A flag
				// is true only for the exact string "true".
				String SSID = softApInfos.get(0);
				String Key = softApInfos.get(1);
				boolean isMeeting = ( "true".equals( softApInfos.get(3) ) ? true : false );
				boolean isMaster = ( "true".equals( softApInfos.get(4) ) ? true : false );
				Logger.logDebug(TAG, "SSID = " + SSID);
				Logger.logDebug(TAG, "Key = ****");
				Logger.logDebug(TAG, "isMeeting = " + isMeeting);
				Logger.logDebug(TAG, "isMaster = " + isMaster);
				Logger.logDebug(TAG, "Raw Data = " + softApInfos.get(2));
				// Only non-meeting results start a link; the master flag is only logged.
				if(!isMeeting){
					startQrLink(SSID, Key);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String TAG = "EyeFiPhote";
		super.onCreate(savedInstanceState);
		Logger.logDebug(TAG, "onCreate()" );

		context = this;
		setContentView(R.layout.activity_eyefi_phote);
		setTitle(R.string.title_eyefi_send);
		wifiUtility = new WifiUtility(this);

        // for NFC
		nfcUtility = new NFCUtility(this, this, handler);
		// Push-complete messages reach the handler with what=4.
		nfcUtility.setPushWhat(4);
		// The SSID and password are copied now, so later changes to wifiUtility are not pushed
		// unless setSoftApInfo is called again.
		nfcUtility.setSoftApInfo(wifiUtility.getSsid(), wifiUtility.getPassword(), 1, true, false);

		setupViews();

        //Register Receiver
        stopReceiver = new EyeFiStopServiceReceiver(this);

        // The same STOP_SERVICE action that the other screens listen for.
        IntentFilter filter = new IntentFilter();
        filter.addAction("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE");
        this.registerReceiver(stopReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		String TAG = "EyeFiPhote";
		super.onDestroy();
		Logger.logDebug(TAG, "onDestroy()" );

		// Unregistering a receiver that is not registered throws IllegalArgumentException, which
		// is caught here.
		if(stopReceiver != null){
			try {
				unregisterReceiver(stopReceiver);
			} catch (java.lang.IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPause(){
		String TAG = "EyeFiPhote";
		super.onPause();
		Logger.logDebug(TAG, "onPause()" );
		try {
			// connectStop is static, so setting it on pause affects every WifiUtility user, not
			// only this activity's.
			WifiUtility.connectStop = true;
		} catch (Exception e) {
			Logger.logDebug(TAG, "connectWiFi Exception:" + e);
		}
	}

	@Override
	public void onResume(){
		String TAG = "EyeFiPhote";
		super.onResume();
		Logger.logDebug(TAG, "onResume()" );

		// The read index is saved back, so "copy_time_start" matches the current choice each time
		// the screen resumes.
		int copyTimeItem = getCopyTimeItem();
		updateTimeLabel(copyTimeItem);
		saveCopyTimeItem(copyTimeItem);
		// getIntent() does not change between resumes, so an NDEF launch intent is processed again
		// on every resume.
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) {
			processNdefIntent(getIntent());
		}
		onResumeComplete();
	}
}
