/*
 * Drives the photo screens as a user would and asserts the activities, services and broadcasts
 * they start. The screens covered are the photo list, Eye-Fi setup, the copy screen, its waiting
 * dialog and the send screen. setUp zeroes the static SendFileService times that the copy screen
 * reads. running() controls whether ActivityManager lists SendFileService, and MeetingTest uses it
 * too. wifiReady puts the AP in the scan and gives the phone 192.168.173.2. Flows that join a
 * network finish on a worker thread, so awaitLink waits in real time for their progress dialog to
 * close.
 */
package jp.co.welrirel.android.quickagent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** Photo screens as a user drives them; Wi-Fi, the running service and QR results come from the shadows. */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {
	static final String PKG = "jp.co.welrirel.android.quickagent";
	/**
	 * The broadcast the screens treat as the end of the service. The photo list resets its rows,
	 * Eye-Fi setup returns to the photo list, and the waiting dialog closes.
	 */
	static final String STOP = PKG + ".SendFileService.STOP_SERVICE";
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// These fields are static, so values from an earlier test would shift the end times the
		// copy screen computes.
		SendFileService.startTime = 0;
		SendFileService.extraTime = 0;
		SendFileService.totalExtraTime = 0;
	}

	/** Makes SendFileService show as running, or not, to the screens' isServiceRunning checks. */
	static void running(boolean on) {
		// An empty service list means SendFileService is not running.
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(PKG, PKG + ".SendFileService");
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(on ? Collections.singletonList(info) : new ArrayList<>());
	}

	/** The AP shows in the scan and the phone gets an address in the soft-AP range. */
	WifiManager wifiReady(String ssid) throws Exception {
		WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// Only the SSID is set on the scan result.
		ScanResult sr = new ScanResult();
		sr.SSID = ssid;
		shadowOf(wm).setScanResults(Collections.singletonList(sr));
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, (byte) 173, 2}));
		shadowOf(wm).setConnectionInfo(info);
		return wm;
	}

	/** The result QRReadHandler hands back. */
	static Intent qrResult(String ssid, String key, boolean meeting) {
		// Five items, as QRReadActivity returns them: SSID, key, "raw", the meeting flag as text,
		// and master "false".
		return new Intent().putExtra("softap_infos",
				new ArrayList<>(Arrays.asList(ssid, key, "raw", "" + meeting, "false")));
	}

	/** Shows the progress dialog, waits until the Wi-Fi worker closes it, then runs its message. */
	static void awaitLink() throws InterruptedException {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// The first 10 ms lets the flow show its progress dialog, so that dialog is the one
		// watched.
		main.idleFor(Duration.ofMillis(10));
		Dialog progress = ShadowDialog.getLatestDialog();
		// Up to 200 rounds of a 50 ms sleep plus 20 ms looper time, about 10 s of real time,
		// before the wait gives up.
		for (int i = 0; i < 200 && progress.isShowing(); i++) {
			Thread.sleep(50);
			main.idleFor(Duration.ofMillis(20));
		}
		// Runs the message posted when the dialog closed, which starts the next screen or service.
		main.idleFor(Duration.ofMillis(20));
	}

	static TextView upper(ListView list, int row) {
		// Builds a fresh row view from the adapter, so its text and colour reflect the current
		// state.
		return (TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.upper);
	}

	int color(int id) {
		return app.getResources().getColor(id);
	}

	static void click(ListView list, int row) {
		// Position and id are both the row index.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	static CharSequence message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void photoScreenFollowsTheRunningCopy() {
		// While an Eye-Fi copy runs, row 0 is highlighted, row 1 is disabled, and tapping row 0
		// opens the copy screen.
		running(true);
		CopyStateHolder.setState(CopyState.EyeFiCopying);
		QuickAgentPhote a = Robolectric.buildActivity(QuickAgentPhote.class,
				new Intent(app, QuickAgentPhote.class)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.photo_list);
		assertEquals(app.getString(R.string.eyefi_title), upper(list, 0).getText().toString());
		assertEquals(app.getString(R.string.phote_title), upper(list, 1).getText().toString());
		assertEquals(color(R.color.Meeting_highlight_txt), upper(list, 0).getCurrentTextColor());
		assertFalse(list.getAdapter().isEnabled(1));
		click(list, 0);
		assertEquals(EyeFiPhoteCopy.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		running(false);
		// After STOP with no service running, both rows are unselected. Row 0 opens Eye-Fi setup,
		// and row 1 opens the gallery through ACTION_MAIN with CATEGORY_APP_GALLERY.
		a.sendBroadcast(new Intent(STOP));
		idle();
		assertEquals(color(R.color.Meeting_unselected_txt), upper(list, 0).getCurrentTextColor());
		assertEquals(color(R.color.Meeting_unselected_txt), upper(list, 1).getCurrentTextColor());
		click(list, 0);
		assertEquals(EyeFiPhote.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(list, 1);
		Intent gallery = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, gallery.getAction());
		assertTrue(gallery.hasCategory(Intent.CATEGORY_APP_GALLERY));
	}

	@Test
	public void eyeFiSetupJoinsAndStartsTheCopy() throws Exception {
		// Item 2 shows "1 hour". Picking item 1 shows "30 minutes" and saves 1 under both
		// copy_time and copy_time_start.
		app.getSharedPreferences("copy_time", 0).edit().putInt("copy_time_item", 2).commit();
		WifiManager wm = wifiReady("EyeFi_AP");
		EyeFiPhote a = Robolectric.buildActivity(EyeFiPhote.class, new Intent(app, EyeFiPhote.class)).setup().get();
		Button time = (Button) a.findViewById(R.id.button_time);
		assertEquals("1 hour", time.getText().toString());
		time.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("30 minutes", time.getText().toString());
		assertEquals(1, app.getSharedPreferences("copy_time", 0).getInt("copy_time_item", -1));
		assertEquals(1, app.getSharedPreferences("copy_time_start", 0).getInt("copy_time_item_start", -1));

		a.findViewById(R.id.btn_launch_qr).performClick();
		ShadowActivity.IntentForResult qr = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(QRReadActivity.class.getName(), qr.intent.getComponent().getClassName());
		// Request code 1 is the one whose result the screen reads, as eyeFiSetupRules also uses.
		assertEquals(1, qr.requestCode);
		// The reader finishes with RESULT_CANCELED and its data, so the screen acts on the data
		// whatever the result code.
		shadowOf(a).receiveResult(qr.intent, Activity.RESULT_CANCELED, qrResult("EyeFi_AP", "pass", false));
		awaitLink();

		assertEquals("\"EyeFi_AP\"", shadowOf(wm).getWifiConfiguration(shadowOf(wm).getLastEnabledNetwork().first).SSID);
		Intent copy = shadowOf(a).getNextStartedActivity();
		assertEquals(EyeFiPhoteCopy.class.getName(), copy.getComponent().getClassName());
		assertTrue(copy.getBooleanExtra("enableExtra", false));
		Intent service = shadowOf(a).getNextStartedService();
		assertEquals(SendFileService.class.getName(), service.getComponent().getClassName());
		// send_mode 1 is the Eye-Fi copy. copy_time is in milliseconds: item 1 gives 30 × 60000 =
		// 1 800 000.
		assertEquals(1, service.getIntExtra("send_mode", -1));
		assertEquals(30 * 60000, service.getIntExtra("copy_time", -1));
		assertTrue(a.isFinishing());
	}

	@Test
	public void copyScreenShowsEndExtendsAndStops() {
		// A start at 10:00 with item 1 (30 minutes) plus 5 minutes of extra time gives the 10:35
		// end shown.
		Calendar start = Calendar.getInstance();
		start.set(2024, 0, 1, 10, 0, 0);
		SendFileService.startTime = start.getTimeInMillis();
		SendFileService.totalExtraTime = 5 * 60000;
		app.getSharedPreferences("copy_time_start", 0).edit().putInt("copy_time_item_start", 1).commit();
		app.getSharedPreferences("copy_time", 0).edit().putInt("copy_time_item", 0).commit();
		running(true);
		EyeFiPhoteCopy c = Robolectric.buildActivity(EyeFiPhoteCopy.class,
				new Intent(app, EyeFiPhoteCopy.class)).setup().get();
		TextView end = (TextView) c.findViewById(R.id.copy_end_time);
		assertEquals("Copying until 10:35", end.getText().toString());

		// One extension broadcasts 15 minutes and moves the end to 10:50.
		c.findViewById(R.id.copy_time_extender).performClick();
		Intent ext = last();
		assertEquals(PKG + ".SendFileService.EXTRA_TIME_INTENT", ext.getAction());
		assertEquals(15 * 60000, ext.getIntExtra("ext_time", -1));
		assertEquals("Copying until 10:50", end.getText().toString());

		// Stop broadcasts STOP_SERVICE_BTN and opens AlertDialogActivity. That screen shows its
		// progress dialog until STOP arrives, and then it and the copy screen both finish.
		c.findViewById(R.id.copy_stop).performClick();
		assertEquals(PKG + ".SendFileService.STOP_SERVICE_BTN", last().getAction());
		Intent wait = shadowOf(c).getNextStartedActivity();
		assertEquals(AlertDialogActivity.class.getName(), wait.getComponent().getClassName());
		AlertDialogActivity d = Robolectric.buildActivity(AlertDialogActivity.class, wait).setup().get();
		assertTrue(d.progressDialog.isShowing());
		app.sendBroadcast(new Intent(STOP));
		idle();
		assertFalse(d.progressDialog.isShowing());
		assertTrue(d.isFinishing());
		assertTrue(c.isFinishing());
	}

	Intent last() {
		// The most recent broadcast the app sent.
		java.util.List<Intent> all = shadowOf(app).getBroadcastIntents();
		return all.get(all.size() - 1);
	}

	@Test
	public void sendPhoteJoinsAndStartsTheSend() throws Exception {
		// Two images shared together with ACTION_SEND_MULTIPLE.
		ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(
				Uri.parse("file:///sdcard/DCIM/a.jpg"), Uri.parse("file:///sdcard/DCIM/b.jpg")));
		Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, SendPhote.class)
				.setType("image/jpeg").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		wifiReady("Send_AP");
		SendPhote s = Robolectric.buildActivity(SendPhote.class, share).setup().get();
		// No alert appears, so both file names were accepted.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Stop and then start opens the QR reader with is_eyefi false.
		s.findViewById(R.id.StopSoftApButton).performClick();
		s.findViewById(R.id.StartSoftApButton).performClick();
		ShadowActivity.IntentForResult qr = shadowOf(s).getNextStartedActivityForResult();
		assertFalse(qr.intent.getBooleanExtra("is_eyefi", true));
		shadowOf(s).receiveResult(qr.intent, Activity.RESULT_CANCELED, qrResult("Send_AP", "pw", false));
		awaitLink();

		assertTrue(s.isFinishing());
		Intent service = shadowOf(s).getNextStartedService();
		assertEquals(SendFileService.class.getName(), service.getComponent().getClassName());
		// send_mode 2 is the photo send, and image_uris carries the shared list unchanged.
		assertEquals(2, service.getIntExtra("send_mode", -1));
		assertEquals(uris, service.getSerializableExtra("image_uris"));
	}

	// Photo list rules: the reverse state while sending, the busy toast, no gallery
	@Test
	public void photoRowsWhileSendingAndWithoutGallery() {
		// During a photo send the rows are reversed: row 1 is highlighted and enabled, and row 0
		// is disabled.
		running(true);
		CopyStateHolder.setState(CopyState.SendPhoteCopying);
		QuickAgentPhote a = Robolectric.buildActivity(QuickAgentPhote.class,
				new Intent(app, QuickAgentPhote.class)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.photo_list);
		assertEquals(color(R.color.Meeting_highlight_txt), upper(list, 1).getCurrentTextColor());
		assertEquals(color(R.color.Meeting_selected_txt), upper(list, 0).getCurrentTextColor());
		assertFalse(list.getAdapter().isEnabled(0));
		assertTrue(list.getAdapter().isEnabled(1));
		// Tapping row 1 while the service runs only shows the Quick_IsConnect toast and starts
		// nothing.
		click(list, 1);
		assertEquals(app.getString(R.string.Quick_IsConnect), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());

		running(false);
		// With checkActivities on, a start that resolves to no activity throws, so the screen
		// shows its No_Appli dialog instead of a gallery.
		shadowOf(app).checkActivities(true);
		click(list, 1);
		ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(app.getString(R.string.QuickPhote_Title), d.getTitle().toString());
		assertEquals(app.getString(R.string.No_Appli), d.getMessage().toString());
	}

	// Eye-Fi setup rules: failed join, meeting QR ignored, key checkbox, QR/NFC toggle, stop broadcast
	@Test
	public void eyeFiSetupRules() throws Exception {
		EyeFiPhote a = Robolectric.buildActivity(EyeFiPhote.class, new Intent(app, EyeFiPhote.class)).setup().get();
		// Handler message 3 shows the AP_Failed alert.
		a.handler.sendEmptyMessage(3);
		idle();
		assertEquals(app.getString(R.string.AP_Failed), message().toString());

		// A meeting code handed to the Eye-Fi screen posts no message 0, so no link begins.
		shadowOf(a).callOnActivityResult(1, Activity.RESULT_CANCELED, qrResult("Meeting_AP", "pw", true));
		assertFalse(a.handler.hasMessages(0));

		// The stored fixed key is read before the click. Ticking the checkbox makes it the
		// password and offers OneTimeMode 0; unticking gives a new password and OneTimeMode 1.
		String fixed = app.getSharedPreferences("fixation_key", 0).getString("key", null);
		a.findViewById(R.id.chbx_autoconfig).performClick();
		assertEquals(fixed, a.wifiUtility.getPassword());
		String offer = new String(a.nfcUtility.createNdefMessage(null).getRecords()[0].getPayload());
		assertTrue(offer, offer.contains("<OneTimeMode>0</OneTimeMode>"));
		assertTrue(offer, offer.contains("<Id>" + a.wifiUtility.getSsid() + "</Id>"));
		a.findViewById(R.id.chbx_autoconfig).performClick();
		assertNotEquals(fixed, a.wifiUtility.getPassword());
		offer = new String(a.nfcUtility.createNdefMessage(null).getRecords()[0].getPayload());
		assertTrue(offer, offer.contains("<OneTimeMode>1</OneTimeMode>"));

		// The screen opens in NFC mode. The toggle shows the time section and QR opener, and hides
		// the push icon while keeping its space.
		assertEquals(View.GONE, a.findViewById(R.id.section_time).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.img_pushicon).getVisibility());
		a.findViewById(R.id.btn_toggle_mode).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.section_time).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.img_qr_opener).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.img_pushicon).getVisibility());

		// STOP sends the setup screen back to the photo list and finishes it.
		a.sendBroadcast(new Intent(STOP));
		idle();
		assertEquals(QuickAgentPhote.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	// Copy screen rules: the 2 h cap, idle service, time dialog, Back, waiting screen without a service
	@Test
	public void copyScreenRules() {
		// Item 1 is 30 minutes.
		app.getSharedPreferences("copy_time", 0).edit().putInt("copy_time_item", 1).commit();
		running(true);
		EyeFiPhoteCopy c = Robolectric.buildActivity(EyeFiPhoteCopy.class,
				new Intent(app, EyeFiPhoteCopy.class)).setup().get();
		View extend = c.findViewById(R.id.copy_time_extender);
		// With 110 minutes already added, an extension sends only the 10 minutes left below 120
		// and shows max_time.
		SendFileService.extraTime = 110 * 60000;
		extend.performClick();
		assertEquals(10 * 60000, last().getIntExtra("ext_time", -1));
		assertEquals(app.getString(R.string.max_time), message().toString());
		// Counted after the capped extension. Neither a click at the 120-minute cap nor a click
		// with no service running sends anything.
		int sent = shadowOf(app).getBroadcastIntents().size();
		SendFileService.extraTime = 120 * 60000;
		extend.performClick();
		running(false);
		SendFileService.extraTime = 0;
		extend.performClick();
		assertEquals(sent, shadowOf(app).getBroadcastIntents().size());

		Button time = (Button) c.findViewById(R.id.copy_time_switcher);
		time.performClick();
		// Item 3 shows "2 hours" after the copy_time label.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals(app.getString(R.string.copy_time) + " 2 hours", time.getText().toString());

		// The opener starts com.android.camera.CameraActivity by name.
		c.findViewById(R.id.copy_opener).performClick();
		assertEquals("com.android.camera.CameraActivity",
				shadowOf(c).getNextStartedActivity().getComponent().getClassName());
		// Back returns to the photo list and finishes the copy screen.
		c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(QuickAgentPhote.class.getName(),
				shadowOf(c).getNextStartedActivity().getComponent().getClassName());
		assertTrue(c.isFinishing());

		// With no service running, the waiting screen finishes at once.
		assertTrue(Robolectric.buildActivity(AlertDialogActivity.class).setup().get().isFinishing());
	}

	// Send screen rules: a single shared image with a refused name, sharing while a send runs
	@Test
	public void sendPhoteRefusals() {
		// A single shared image named a+b.jpg is refused with common_error_file_filename, and OK
		// finishes the screen.
		Intent one = new Intent(Intent.ACTION_SEND).setClass(app, SendPhote.class).setType("image/jpeg")
				.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/DCIM/a+b.jpg"));
		SendPhote s = Robolectric.buildActivity(SendPhote.class, one).setup().get();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.common_error_file_filename), message().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(s.isFinishing());

		// opened without a share: no images to refuse
		assertFalse(Robolectric.buildActivity(SendPhote.class, new Intent(app, SendPhote.class)).setup().get().isFinishing());

		// A share that arrives while a send runs shows common_error_file_sending.
		running(true);
		Robolectric.buildActivity(SendPhote.class, one).setup();
		assertEquals(app.getString(R.string.common_error_file_sending), message().toString());
	}
}
