/*
 * Drives QuickAgentMeeting through its ways of linking two phones: offering its soft AP over NFC,
 * joining from a received NFC record, and reading a QR code. It also covers the Back key and the
 * error dialogs. Wi-Fi scans, connection info and running services come from Robolectric shadows.
 * Work on background threads is awaited with waitFor, which idles the main looper between checks.
 * tearDown destroys any HTTPService a test started and clears WifiUtility.connectStop; that static
 * flag would otherwise stop the next test's connect attempts.
 */
package jp.co.welrirel.android.quickagent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Environment;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import jp.gr.java_conf.nk74.http.HTTPService;
import jp.gr.java_conf.nk74.http.Pc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MeetingTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	/**
	 * Set only by the QR test, which builds the service that answers the peer's GETs.
	 */
	private ServiceController<HTTPService> http;

	@After
	public void tearDown() {
		if (http != null) {
			http.destroy();
		}
		WifiUtility.connectStop = false;
	}

	private void scan(String ssid) {
		// A single WPA2 network at -40 dBm on 2412 MHz with the given SSID, so the connect code
		// finds the network it looks for in the scan.
		ScanResult r = ShadowScanResult.newInstance(ssid, "02:00:00:00:00:01", "[WPA2-PSK]", -40, 2412);
		shadowOf(wifi).setScanResults(Arrays.asList(r));
	}

	/**
	 * Runs up to 1500 rounds of 10 ms looper time plus a 10 ms real sleep, about 15 s in all. The
	 * final idle runs messages posted by the work that made done true, and the assertion fails the
	 * test if done never became true.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		boolean ok = false;
		for (int i = 0; i < 1500 && !ok; i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			ok = done.getAsBoolean();
			Thread.sleep(10);
		}
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		assertTrue(ok);
	}

	private static String text(QuickAgentMeeting m, int id) {
		return ((TextView) m.findViewById(id)).getText().toString();
	}

	/** The peer's GET on the meeting server, run off the main looper, which is idled meanwhile. */
	private static String get(String path) throws Exception {
		// A non-200 reply becomes the text "HTTP <status>", so a failed request shows up as a
		// mismatch in assertEquals rather than an exception.
		Pc.Reply reply = Pc.get(path);
		return reply.status == 200 ? reply.text() : "HTTP " + reply.status;
	}

	private static SoftAPRecord offered(QuickAgentMeeting m) {
		// The payload is the SoftAPRecord as XStream XML. The same alias must be set, and the
		// class allowed, or fromXML will not build the object.
		NdefRecord rec = m.nfcUtility.createNdefMessage(null).getRecords()[0];
		assertEquals("application/jp.co.welrirel.android.quickagent", rec.toMimeType());
		XStream x = new XStream();
		x.allowTypes(new Class[] { SoftAPRecord.class });
		x.alias("SoftAPRecord", SoftAPRecord.class);
		return (SoftAPRecord) x.fromXML(new String(rec.getPayload()));
	}

	private static String decrypt(Context c, String key) throws Exception {
		// decrypt takes the IV as hex, so the IV that readIv returns for this context is converted
		// with bytesToHex first.
		return new SecurityUtility().decrypt(SecurityUtility.bytesToHex(new SecurityUtility().readIv(c)), key);
	}

	@Test
	public void nfcOfferThenPushCompleteTurnsSlave() throws Exception {
		QuickAgentMeeting m = Robolectric.buildActivity(QuickAgentMeeting.class).setup().get();
		String oneTime = m.wifiUtility.getPassword();
		SoftAPRecord r = offered(m);
		// The SSID is QALink_ plus four uppercase hex digits, for example QALink_3F0A.
		assertTrue(r.Id.matches("QALink_[0-9A-F]{4}"));
		// The offered key is encrypted: it differs from the one-time password, and decrypting it
		// gives that password back.
		assertNotEquals(oneTime, r.Key);
		assertEquals(oneTime, decrypt(m, r.Key));
		assertTrue(r.Master && r.Meeting);

		// Ticking the checkbox switches to a fixed key. The offer's decrypted key then differs
		// from the one-time password, and the connection info text ends with that key.
		m.findViewById(R.id.meeting_help_checkbox).performClick();
		String fixed = decrypt(m, offered(m).Key);
		assertNotEquals(oneTime, fixed);
		assertTrue(text(m, R.id.meeting_connection_info).endsWith(m.getString(R.string.title_key_init) + fixed));
		// A fresh screen with the checkbox ticked offers the same fixed key, so the key outlives
		// the activity.
		QuickAgentMeeting again = Robolectric.buildActivity(QuickAgentMeeting.class).setup().get();
		again.findViewById(R.id.meeting_help_checkbox).performClick();
		assertEquals(fixed, decrypt(again, offered(again).Key));

		scan(m.wifiUtility.getSsid());
		// Reports that the peer took the offer. With the AP now in the scan, this phone goes on to
		// join and becomes the slave.
		m.nfcUtility.onNdefPushComplete(null);
		// cuts WifiConnectRunnable's 8-second wait short
		waitFor(() -> Thread.getAllStackTraces().entrySet().stream()
				.filter(e -> Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().endsWith("WifiConnectRunnable")))
				.peek(e -> e.getKey().interrupt()).count() > 0);
		// Once the role is SLAVE, the waiting texts change to the slave's messages.
		waitFor(() -> m.role == MeetingRole.SLAVE);
		assertEquals(m.getString(R.string.wait_nfc_init_3), text(m, R.id.meeting_connect_waiting_msg_title));
		assertEquals(m.getString(R.string.wait_nfc_init_4), text(m, R.id.meeting_connect_waiting_msg_content));
	}

	@Test
	public void receivedRecordJoinsItsNetwork() {
		// A second NFCUtility stands in for the peer phone and builds the record it would push.
		NFCUtility peer = new NFCUtility(app, null, null);
		peer.setSoftApInfo("QALink_AB12", "k3yk3yk3yk3y", 1, true, true);
		NdefMessage msg = peer.createNdefMessage(null);
		scan("QALink_AB12");
		Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
				.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] { msg });
		Robolectric.buildActivity(QuickAgentMeeting.class, intent).setup();
		// Starting the screen from NDEF_DISCOVERED adds exactly one configured network. Its SSID
		// and key are stored inside double quotes, as WifiConfiguration expects for text values.
		assertEquals(1, wifi.getConfiguredNetworks().size());
		assertEquals("\"QALink_AB12\"", wifi.getConfiguredNetworks().get(0).SSID);
		assertEquals("\"k3yk3yk3yk3y\"", wifi.getConfiguredNetworks().get(0).preSharedKey);

		// already on that network: the same record joins nothing more
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("QALink_AB12");
		shadowOf(wifi).setConnectionInfo(info);
		Robolectric.buildActivity(QuickAgentMeeting.class, intent).setup();
		assertEquals(1, wifi.getConfiguredNetworks().size());

		// while a send runs the screen shows only its error and reads no record
		PhotoScreensTest.running(true);
		// With SendFileService listed as running, the screen shows error_send_exec_meeting_phote,
		// and the network count is not checked again.
		Robolectric.buildActivity(QuickAgentMeeting.class, intent).setup();
		assertEquals(app.getString(R.string.error_send_exec_meeting_phote), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void qrMeetingServesParamsUntilAck() throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] { (byte) 192, (byte) 168, (byte) 173, 5 }));
		shadowOf(wifi).setConnectionInfo(info);
		scan("QALink_AB12");
		QuickAgentMeeting m = Robolectric.buildActivity(QuickAgentMeeting.class).setup().get();
		m.findViewById(R.id.meeting_qr_load_button).performClick();
		ArrayList<String> qr = new ArrayList<>(Arrays.asList("QALink_AB12", "k3yk3yk3yk3y", "raw", "true", "true"));
		// Message what 2 carries a read code into the scanner's handler. The list has the QR
		// reader's five items: SSID, key, raw text, meeting flag and master flag.
		m.qrScanner.resultHandler.obtainMessage(2, qr).sendToTarget();
		waitFor(() -> m.initialized);
		// Robolectric only records the startService intent, so the service is built and started
		// from that intent to serve the peer's GETs.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(HTTPService.class.getName(), started.getComponent().getClassName());
		http = Robolectric.buildService(HTTPService.class, started).create().startCommand(0, 1);

		// The params reply is CRLF-ended lines: "0", then the SSID, then the key.
		assertEquals("0\r\nQALink_AB12\r\nk3yk3yk3yk3y\r\n", get("/meeting_params"));
		get("/meeting_ack");
		// The ack from the peer is what unlocks the screen. Afterwards the screen shows the first
		// QR guide again and holds one registered network.
		waitFor(() -> !m.locked);
		assertEquals(m.getString(R.string.qrcode_wait_guide_first), text(m, R.id.meeting_qr_first));
		assertEquals(1, m.registeredNetworks.size());
		// No meetinglist.txt is written to external storage by this flow.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "QuickAgentLinkMeeting/meetinglist.txt").exists());
		// The first stopped-service record is skipped; the HTTPService stop is the next one.
		shadowOf(app).getNextStoppedService();
		assertEquals(HTTPService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		int dialogs = ShadowDialog.getShownDialogs().size();
		// Delivering the same QR result again shows no new dialog and starts no service.
		m.qrScanner.resultHandler.obtainMessage(2, qr).sendToTarget();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void backAsksToFinish() {
		QuickAgentMeeting m = Robolectric.buildActivity(QuickAgentMeeting.class).setup().get();
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		// Negative keeps the screen open; the second Back press shows the finish question, and
		// positive finishes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(m.isFinishing());
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		assertEquals(m.getString(R.string.dialog_message_finish),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(m.isFinishing());
	}

	@Test
	public void connectErrors_stopShowsNothing_failureAndTimeoutShowTheirDialogs() throws Exception {
		QuickAgentMeeting m = Robolectric.buildActivity(QuickAgentMeeting.class).setup().get();
		scan("QALink_OTHER");
		// The scan shows only QALink_OTHER, so the attempt to join QALink_AB12 keeps the screen
		// locked until connectStop, set on each poll, ends it. After a stop the progress dialog is
		// still the latest dialog, so no error alert was shown.
		m.startQrLink("QALink_AB12", "k3yk3yk3yk3y");
		waitFor(() -> m.locked);
		waitFor(() -> {
			WifiUtility.connectStop = true;
			return !m.locked;
		});
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

		// Handler messages 3 and 6 show the soft-AP-create and HTTP-receive failure alerts.
		m.uiHandler.sendEmptyMessage(3);
		ShadowLooper.idleMainLooper();
		assertEquals(m.getString(R.string.Error_Message_SOFT_AP_CREATE_FAILED),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		m.uiHandler.sendEmptyMessage(6);
		ShadowLooper.idleMainLooper();
		assertEquals(m.getString(R.string.Error_Message_HTTP_REQUEST_RECEIVE_FAILED),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
