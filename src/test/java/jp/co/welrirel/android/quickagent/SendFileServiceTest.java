/*
 * Runs SendFileService in its two send modes against a real HTTPService on port 8080, with Pc
 * playing the PC that asks for the photo list and the files. start builds the send service, then
 * takes the HTTPService start it requested and builds that too, because Robolectric only records
 * started services. Media answers image queries from its path list, and addToMedia fires the
 * change that the Eye-Fi mode listens for. Progress, errors and timers are read from
 * notifications, toasts and the shadowed main looper, whose clock idleFor moves forward.
 */
package jp.co.welrirel.android.quickagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Future;

import jp.gr.java_conf.nk74.http.HTTPService;
import jp.gr.java_conf.nk74.http.Pc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendFileServiceTest {
	/** MediaStore stand-in: image rows carry the file path in column 1. */
	public static class Media extends ContentProvider {
		/**
		 * A Vector keeps adds from the test and reads from queries synchronized.
		 */
		final List<String> paths = new Vector<>();
		public boolean onCreate() { return true; }
		/**
		 * Ignores the projection, selection and order and returns every path. The _id is the row
		 * count before each add, so rows are numbered 0, 1, 2 and so on.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data"});
			for (String path : paths) cursor.addRow(new Object[] {cursor.getCount(), path});
			return cursor;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private Media media;
	private ServiceController<SendFileService> send;
	private ServiceController<HTTPService> http;

	@Before
	public void registerMedia() {
		// Registered under the "media" authority, so MediaStore image URIs resolve to this
		// provider during the test.
		media = Robolectric.setupContentProvider(Media.class, "media");
	}

	@After
	public void stopServices() {
		// Destroys whichever services are still held. Tests that destroy one themselves clear its
		// field afterwards, so it is not destroyed twice.
		if (send != null) send.destroy();
		if (http != null) http.destroy();
	}

	/**
	 * The HTTPService intent comes from the send service's own start request, and building it here
	 * with that intent is what opens port 8080 for Pc. Both controllers are kept so stopServices
	 * can destroy them.
	 */
	private SendFileService start(Intent intent) {
		send = Robolectric.buildService(SendFileService.class, intent).create().startCommand(0, 1);
		shadowOf(app).getNextStoppedService(); // a server left from before is stopped first
		Intent server = shadowOf(app).getNextStartedService();
		assertEquals(HTTPService.class.getName(), server.getComponent().getClassName());
		http = Robolectric.buildService(HTTPService.class, server).create().startCommand(0, 1);
		return send.get();
	}

	private SendFileService startSending(File... photos) {
		ArrayList<Uri> uris = new ArrayList<>();
		for (File photo : photos) uris.add(Uri.fromFile(photo));
		return start(new Intent(app, SendFileService.class)
				.putExtra("send_mode", SendMode.ModeSendPhote.ordinal()).putExtra("image_uris", uris));
	}

	/**
	 * copyTime is in milliseconds. The tests pass 600000, ten minutes, which the 7- and 10-minute
	 * checks below rely on.
	 */
	private SendFileService startEyeFi(int copyTime) {
		return start(new Intent(app, SendFileService.class).putExtra("send_mode", SendMode.ModeEyeFi.ordinal())
				.putExtra("start_time", System.currentTimeMillis()).putExtra("copy_time", copyTime));
	}

	private File photo(String name, String bytes) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		Files.write(file.toPath(), bytes.getBytes());
		return file;
	}

	private void addToMedia(File photo) {
		media.paths.add(photo.getPath());
		// The change notice lets observers on the external images URI query Media again and see
		// the new path.
		app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
	}

	private static void idleFor(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/**
	 * Returns the notification the shadowed NotificationManager holds for this tag and id, or null
	 * if there is none.
	 */
	private Notification notice(String tag, int id) {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(tag, id);
	}

	/**
	 * The status notice is posted with the app name string as its tag and that string's resource
	 * id as its id.
	 */
	private String noticeTitle() {
		Notification notice = notice(app.getString(R.string.app_name), R.string.app_name);
		return notice == null ? null : notice.extras.getString(Notification.EXTRA_TITLE);
	}

	/**
	 * Progress text is read from the notification posted with no tag under this id.
	 */
	private String progress() {
		Notification notice = notice(null, 2131230720);
		return notice == null ? null : notice.extras.getString(Notification.EXTRA_TEXT);
	}

	// Sending: the PC takes the list, fetches each photo, asks again and gets "finish".
	@Test
	public void sendModeServesTheListedPhotosThenFinishes() throws Exception {
		// The list answer is "urilist" followed by one name per line, each line ended by CRLF.
		// Once both files are fetched, the same request answers "finish". Progress steps from "0
		// of 2 sent" to "1 of 2 sent" to "2 photos sent".
		File a = photo("a.jpg", "AAA"), b = photo("b.png", "BB");
		SendFileService service = startSending(a, b);
		assertEquals("urilist\r\na.jpg\r\nb.png\r\n", Pc.get("/urilist").text());
		Pc.until(() -> "0 of 2 sent".equals(progress()));
		Pc.Reply reply = Pc.get("/a.jpg");
		assertEquals("image/jpeg", reply.type);
		assertEquals("AAA", reply.text());
		Pc.until(() -> "1 of 2 sent".equals(progress()));
		assertEquals("image/png", Pc.get("/b.png").type);
		Pc.until(() -> "2 photos sent".equals(progress()));
		assertEquals("finish\r\n", Pc.get("/urilist").text());
		Pc.until(() -> shadowOf(service).isStoppedBySelf());

		// Destroying the service broadcasts STOP_SERVICE and stops HTTPService. The field is
		// cleared so stopServices skips it.
		send.destroy();
		send = null;
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(
				i -> "jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE".equals(i.getAction())));
		assertEquals(HTTPService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void cancelAnswersFinishAndStops() throws Exception {
		// A "/cancel" request during a send answers "finish" and stops the service, leaving the
		// count at "0 photos sent".
		SendFileService service = startSending(photo("a.jpg", "AAA"));
		Pc.get("/urilist");
		Pc.until(() -> "0 of 1 sent".equals(progress()));
		assertEquals("finish\r\n", Pc.get("/cancel").text());
		Pc.until(() -> shadowOf(service).isStoppedBySelf());
		assertEquals("0 photos sent", progress());
	}

	@Test
	public void noUriListRequestWithinTenSecondsStopsWithError() throws Exception {
		SendFileService service = startSending(photo("a.jpg", "AAA"));
		// Moves the main looper clock forward. At 9 s the service is still waiting; the tenth
		// second brings the Disable_Cooperation toast, the SendPhote_Error_NDE notice and the
		// stop.
		idleFor(Duration.ofSeconds(9));
		assertFalse(shadowOf(service).isStoppedBySelf());
		idleFor(Duration.ofSeconds(1));
		assertEquals(app.getString(R.string.Disable_Cooperation), ShadowToast.getTextOfLatestToast());
		assertEquals(app.getString(R.string.SendPhote_Error_NDE), noticeTitle());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void missingPhotoStopsWithNotFoundNotice() throws Exception {
		SendFileService service = startSending(photo("a.jpg", "AAA"));
		Pc.get("/urilist");
		// A name not in the list gets 404, after which the service stops with the Disable_NDE
		// notice.
		assertEquals(404, Pc.get("/gone.jpg").status);
		Pc.until(() -> shadowOf(service).isStoppedBySelf());
		assertEquals(app.getString(R.string.Disable_NDE), noticeTitle());
	}

	// Eye-Fi copy: a waiting /urilist is answered with the photo added meanwhile; time-up ends the copy.
	@Test
	public void eyeFiModeListsPhotosAddedAfterTheStartUntilTimeUp() throws Exception {
		// old.jpg is already in Media before the start, so it is left out of the list. Only
		// new.jpg, added while /urilist waits, is sent.
		addToMedia(photo("old.jpg", "OLD"));
		SendFileService service = startEyeFi(600000);
		Future<Pc.Reply> waiting = Pc.send("/urilist");
		// Waiting for reqTimer ensures the service is holding the /urilist request before the new
		// photo is added.
		Pc.until(() -> service.reqTimer != null);
		File added = photo("new.jpg", "NEW");
		addToMedia(added);
		assertEquals("urilist\r\nnew.jpg\r\n", Pc.await(waiting).text());
		assertEquals("NEW", Pc.get("/new.jpg").text());

		// With copy_time 600000, at 7 minutes the notice reads sendfile_service_running and opens
		// EyeFiPhoteCopy with stop_service set. At 10 minutes it turns to EyeFi_Timeup, and 12
		// seconds later the service has stopped.
		idleFor(Duration.ofMinutes(7));
		Notification stop = notice(app.getString(R.string.app_name), R.string.app_name);
		assertEquals(app.getString(R.string.sendfile_service_running), stop.extras.getString(Notification.EXTRA_TITLE));
		Intent opens = shadowOf(stop.contentIntent).getSavedIntent();
		assertEquals(EyeFiPhoteCopy.class.getName(), opens.getComponent().getClassName());
		assertTrue(opens.getBooleanExtra("stop_service", false));
		idleFor(Duration.ofMinutes(3));
		assertEquals(app.getString(R.string.EyeFi_Timeup), noticeTitle());
		idleFor(Duration.ofSeconds(12));
		assertTrue(shadowOf(service).isStoppedBySelf());
		send.destroy();
		send = null;
		// Once the service is destroyed, no content observer remains on the images URI.
		assertTrue(shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
	}

	@Test
	public void stickyRestartWithNoIntentStops() {
		// A null intent, as a restarted sticky service receives, must make the service stop
		// itself.
		send = Robolectric.buildService(SendFileService.class).create();
		send.get().onStartCommand(null, 0, 2);
		assertTrue(shadowOf(send.get()).isStoppedBySelf());
	}

	@Test
	public void waitingUriListWithNoNewPhotoAnswersTimeout() throws Exception {
		SendFileService service = startEyeFi(600000);
		Future<Pc.Reply> waiting = Pc.send("/urilist");
		Pc.until(() -> service.reqTimer != null);
		service.reqTimer.cancel(); // its 10 s pass at once
		service.reqTask.run();
		// Running reqTask with no new photo answers the waiting request with "timeout" and CRLF.
		assertEquals("timeout\r\n", Pc.await(waiting).text());
	}

	@Test
	public void extraTimePutsOffTheCopyTimerByTwoHoursAtMost() throws Exception {
		startEyeFi(600000);
		// endTime is static and is read right after the start as the base.
		long end = SendFileService.endTime;
		// Two requests of 5,400,000 ms ask for three hours in all, yet endTime moves by only
		// 7,200,000 ms, two hours. So no notice is up at 7 minutes, and the running notice appears
		// two hours later.
		for (int i = 0; i < 2; i++) {
			app.sendBroadcast(new Intent("jp.co.welrirel.android.quickagent.SendFileService.EXTRA_TIME_INTENT")
					.putExtra("ext_time", 5400000));
		}
		idleFor(Duration.ofMinutes(7));
		assertNull(noticeTitle());
		assertEquals(end + 7200000, SendFileService.endTime);
		idleFor(Duration.ofHours(2));
		assertEquals(app.getString(R.string.sendfile_service_running), noticeTitle());
	}

	@Test
	public void stopButtonAnswersWaitingRequestWithFinish() throws Exception {
		SendFileService service = startEyeFi(600000);
		Future<Pc.Reply> waiting = Pc.send("/urilist");
		Pc.until(() -> service.reqTimer != null);
		// The STOP_SERVICE_BTN broadcast answers the waiting /urilist with "finish", and the
		// service ends with the eyefi_cancel notice.
		app.sendBroadcast(new Intent("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE_BTN"));
		assertEquals("finish\r\n", Pc.await(waiting).text());
		Pc.until(() -> shadowOf(service).isStoppedBySelf());
		assertEquals(app.getString(R.string.eyefi_cancel), noticeTitle());
	}
}
