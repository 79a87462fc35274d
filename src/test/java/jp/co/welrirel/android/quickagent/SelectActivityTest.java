/*
 * Drives SelectActivity under Robolectric through its choice list. It checks the rows the list
 * shows, the screen each row starts, and how the activity reacts to Wi-Fi being off and to the
 * send service's state. Wi-Fi is switched on the application's WifiManager before each activity is
 * built. Rows are clicked through the ListView itself, so the activity's own item listener decides
 * what happens.
 */
package jp.co.welrirel.android.quickagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

	/**
	 * Sets the state on the application's shadowed WifiManager, which is where the activity built
	 * afterwards reads it.
	 */
	private static void setWifiEnabled(boolean enabled) {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(enabled);
	}

	/**
	 * Robolectric does not lay the list out, so populateItems creates its child views first;
	 * without it getChildAt returns null. The position is passed as both the position and the row
	 * id.
	 */
	private static void clickRow(SelectActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.select_list);
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/**
	 * Row 0 must open QuickAgentMeeting and row 1 QuickAgentPhote, each with show_init_dialog set.
	 * The first activity is finishing after its click, so a fresh one is built for the second row.
	 */
	@Test
	public void listsMeetingThenPhotoAndOpensTheChosenScreenWhenWifiIsOn() {
		setWifiEnabled(true);
		SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.select_list);
		String[][] rows = {
				{"Meeting", "Share the meeting Wi-Fi over NFC or a QR code"},
				{"Photo", "Copy Eye-Fi photos or send photos to a PC"}};
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			// Each row is built straight from the adapter, so its texts can be checked without
			// laying out the list.
			android.view.View row = list.getAdapter().getView(i, null, list);
			assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.upper)).getText().toString());
			assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.lower)).getText().toString());
		}

		clickRow(activity, 0);
		Intent meeting = shadowOf(activity).getNextStartedActivity();
		assertEquals(QuickAgentMeeting.class.getName(), meeting.getComponent().getClassName());
		assertTrue(meeting.getBooleanExtra("show_init_dialog", false));
		assertTrue(activity.isFinishing());

		SelectActivity second = Robolectric.buildActivity(SelectActivity.class).setup().get();
		clickRow(second, 1);
		Intent photo = shadowOf(second).getNextStartedActivity();
		assertEquals(QuickAgentPhote.class.getName(), photo.getComponent().getClassName());
		assertTrue(photo.getBooleanExtra("show_init_dialog", false));
	}

	@Test
	public void wifiOffShowsTheSettingErrorAndStartsNothing() {
		// With Wi-Fi off, clicking the Photo row starts nothing and keeps the activity open. It
		// shows an alert whose message is Select_Device_Setting_Error.
		setWifiEnabled(false);
		SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
		clickRow(activity, 1);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.Select_Device_Setting_Error),
				shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void forwardsToThePhotoScreenWhileSendFileServiceRuns() {
		// After PhotoScreensTest.running(true), the activity forwards straight to QuickAgentPhote
		// and finishes. It never sets its list layout, hence the null view.
		PhotoScreensTest.running(true);

		SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(QuickAgentPhote.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertNull(activity.findViewById(R.id.select_list));
	}

	@Test
	public void closesWhenSendFileServiceStops() {
		SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
		activity.sendBroadcast(new Intent("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE"));
		// The STOP_SERVICE broadcast reaches the activity's receiver only once the main looper is
		// idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
