/*
 * Builds the NDEF message that Android Beam pushes from the given activity, and reports when a
 * push completes. The constructor gets the default adapter and registers both callbacks.
 * setSoftApInfo stores the network details that createNdefMessage later encrypts, wraps in a
 * SoftAPRecord, turns into XML with XStream, and sends as a single MIME record. When a push ends,
 * onNdefPushComplete posts pushCompleteWhat to the handler. With no NFC adapter, enabling and
 * disabling do nothing.
 */
package jp.co.welrirel.android.quickagent;

import android.app.Activity;
import android.content.Context;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Handler;
import android.os.Message;

import com.thoughtworks.xstream.XStream;

public class NFCUtility implements
		NfcAdapter.CreateNdefMessageCallback, NfcAdapter.OnNdefPushCompleteCallback {

	private Context context;
	private Activity activity;
	private Handler handler;
	private NfcAdapter nfcAdapter;
	/**
	 * The message what posted on push completion; it is 0 until setPushWhat is called.
	 */
	private int pushCompleteWhat;
	private String softApId;
	private String softApKey;

	private int oneTimeMode;
	private boolean master;
	private boolean meeting;

	public NFCUtility(Context context, Activity activity, Handler handler) {
		this.context = context;
		this.activity = activity;
		this.handler = handler;
		nfcAdapter = NfcAdapter.getDefaultAdapter(context);
		enableNdefPush();
	}

	private NdefRecord createMimeRecord(byte[] payload) {
        // The type ties the record to this app's package, and it must match the receiving app's
        // NDEF intent filter.
        String mimeType = "application/" + context.getPackageName();
		return NdefRecord.createMime(mimeType, payload);
	}

	public void enableNdefPush() {
		if (nfcAdapter != null) {
			nfcAdapter.setOnNdefPushCompleteCallback(this, activity);
			nfcAdapter.setNdefPushMessageCallback(this, activity);
		}
	}

	public void setPushWhat(int what) {
		pushCompleteWhat = what;
	}

	public void setSoftApInfo(String objSsid, String objKey, int oneTimeMode, boolean bMaster, boolean bMeeting) {
		softApId = objSsid;
		softApKey = objKey;
		this.oneTimeMode = oneTimeMode;
		master = bMaster;
		meeting = bMeeting;
	}

	public void disableNdefPush() {
		if (nfcAdapter != null) {
			nfcAdapter.setOnNdefPushCompleteCallback(null, activity);
			nfcAdapter.setNdefPushMessageCallback(null, activity);
		}
	}

	@Override
	public NdefMessage createNdefMessage(NfcEvent event) {
		Logger.logDebug("NFCUtility", "createNdefMessage");
		SoftAPRecord packet = new SoftAPRecord();
		SecurityUtility securityUtility = new SecurityUtility();
		String encryptedKey = new String();
		try {
			encryptedKey = securityUtility.encrypt(context, softApKey);
		} catch (Exception e) {
			// an empty key is sent when encryption fails
		}

		packet.Id = softApId;
		packet.Key = encryptedKey;
		packet.OneTimeMode = oneTimeMode;
		packet.Master = master;
		packet.MacAddress = WifiUtility.getMacAddress(context);
		packet.Meeting = meeting;

		Logger.logDebug("NFCUtility", "mKey:****");
		Logger.logDebug("NFCUtility", "record.Id:" + packet.Id);
		Logger.logDebug("NFCUtility", "record.Key:" + packet.Key);
		Logger.logDebug("NFCUtility", "record.Master:" + packet.Master);
		Logger.logDebug("NFCUtility", "record.MacAddress:" + packet.MacAddress);
		Logger.logDebug("NFCUtility", "record.Meeting:" + packet.Meeting);

		try {
			// If the IV cannot be read, the record is sent with Iv null.
			packet.Iv = securityUtility.readIv(context);
		} catch (Exception e) {
			packet.Iv = null;
		}
		Logger.logDebug("NFCUtility", "record.Iv:" + packet.Iv );

		XStream xstream = new XStream();
		// The alias must match the "SoftAPRecord" alias that EyeFiPhote uses to read the record
		// back.
		xstream.alias("SoftAPRecord", SoftAPRecord.class);
		String xml = xstream.toXML(packet);

		Logger.logDebug("NFCUtility", "xml:" + xml );

		// The XML is encoded with the platform default charset, and the receiver reads only this
		// first record.
		NdefMessage msg = new NdefMessage(
				new NdefRecord[] { createMimeRecord(xml.getBytes()) });
		return msg;
	}

	@Override
	public void onNdefPushComplete(NfcEvent event) {
		Logger.logDebug("NFCUtility", "onNdefPushComplete");
		Message msg = handler.obtainMessage(pushCompleteWhat);
		msg.sendToTarget();
	}

}
