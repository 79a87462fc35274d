/*
 * Checks that the meeting and photo screens show their how-to manual both at first start and from
 * the options menu, and that ticking the dialog's checkbox stores a choice that stops the
 * first-start manual. Robolectric's WebView loads nothing, so a shadow records which WebView was
 * given a client, and the test calls that client's onPageFinished itself. The screens show the
 * dialog only after that call. ManualWebView.last is cleared before each start, so a null
 * afterwards proves that start began no page load.
 */
package jp.co.welrirel.android.quickagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

/**
 * The how-to manual. Robolectric's WebView loads nothing, so the test plays its part: it
 * finishes the page load through the client the screen gave the WebView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ManualDialogTest.ManualWebView.class)
public class ManualDialogTest {

	/** Remembers the WebView that was last given a client, which is the manual's. */
	@Implements(WebView.class)
	public static class ManualWebView extends ShadowWebView {
		/**
		 * Static so the test can read it after the screen sets it. noWebView resets it before each
		 * test, because a stale WebView from an earlier screen would satisfy the assertions.
		 */
		static ManualWebView last;

		@Override
		@Implementation
		protected void setWebViewClient(WebViewClient client) {
			last = this;
			super.setWebViewClient(client);
		}
	}

	@Before
	public void noWebView() {
		ManualWebView.last = null;
	}

	/**
	 * With show_init_dialog true the screen loads the manual as it starts. With false it loads
	 * none, as checkManual asserts.
	 */
	private static <T extends Activity> T start(Class<T> screen, boolean showInitDialog) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra("show_init_dialog", showInitDialog);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Finishes the page load and returns the dialog the screen then shows. */
	private static AlertDialog finishPageLoad(String url, Activity activity) {
		// The view argument is null; only the URL reaches the screen's client.
		assertEquals(url, ManualWebView.last.getLastLoadedUrl());
		ManualWebView.last.getWebViewClient().onPageFinished(null, url);
		// Each screen keeps its dialog in its own field, so the cast is chosen by the activity's
		// class. Any other activity class would throw ClassCastException here.
		Dialog dialog = activity instanceof QuickAgentMeeting
				? ((QuickAgentMeeting) activity).dialog : ((QuickAgentPhote) activity).dialog;
		assertTrue(dialog.isShowing());
		return (AlertDialog) dialog;
	}

	private static void checkManual(Class<? extends Activity> screen, String url) {
		finishPageLoad(url, start(screen, true));

		ManualWebView.last = null;
		Activity activity = start(screen, false);
		assertNull(ManualWebView.last);
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Menu.FIRST + 1 is the manual item in both screens' menus; the URL check in
		// finishPageLoad confirms the right page was loaded.
		activity.onOptionsItemSelected(menu.findItem(Menu.FIRST + 1));
		AlertDialog dialog = finishPageLoad(url, activity);

		((CheckBox) dialog.findViewById(R.id.dialog_how_to_use_checkbox)).setChecked(true);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's effects run on the main looper, so idling it stores the preference before it
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		// show_flag 1 in the show_init_dialog preferences is the stored choice; the default of 0
		// means no choice was made.
		assertEquals(1, RuntimeEnvironment.getApplication()
				.getSharedPreferences("show_init_dialog", 0).getInt("show_flag", 0));

		ManualWebView.last = null;
		// With the flag stored, even a start that asks for the first-start manual loads no page.
		start(screen, true);
		assertNull(ManualWebView.last);
	}

	@Test
	public void meetingManualFromMenuAndAtFirstStart() {
		checkManual(QuickAgentMeeting.class, "file:///android_res/raw/initial_meeting_manual.html");
	}

	@Test
	public void photoManualFromMenuAndAtFirstStart() {
		checkManual(QuickAgentPhote.class, "file:///android_res/raw/initial_phote_manual.html");
	}
}
