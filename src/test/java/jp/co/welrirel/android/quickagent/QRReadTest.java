package jp.co.welrirel.android.quickagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** Camera frames of a QR code read into the five-item softap_infos result. */
@RunWith(RobolectricTestRunner.class)
public class QRReadTest {

	private QRReadActivity activity;
	private Camera camera;

	/** Starts the reader with the intent EyeFiPhoteQrListener (or a meeting caller) uses. */
	private void start(boolean meeting) {
		Intent i = new Intent();
		i.setClassName("jp.co.welrirel.android.quickagent", "jp.co.welrirel.android.quickagent.QRReadActivity");
		i.putExtra("is_meeting", meeting);
		i.putExtra("is_eyefi", true);
		activity = Robolectric.buildActivity(QRReadActivity.class, i).setup().get();
		// The system creates and sizes the preview surface, as on a 480x640 portrait screen.
		SurfaceView view = (SurfaceView) activity.findViewById(R.id.surfaceView1);
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, PixelFormat.OPAQUE, 480, 640);
		}
		camera = activity.qrScanner.camera;
	}

	@After
	public void hideSurface() {
		SurfaceView view = (SurfaceView) activity.findViewById(R.id.surfaceView1);
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
			cb.surfaceDestroyed(holder);
		}
	}

	private static String field(String s) {
		return String.format("%03d", s.length()) + s;
	}

	/**
	 * A code as the PC makes it: prefix, SSID, password encrypted by SecurityUtility (Base64), its IV
	 * as hex, the meeting flag, then the master flag field (left off when whole is false). The IV is
	 * random, so a code is made again in the rare case that ZXing cannot read its own rendering back.
	 */
	private String code(String prefix, String ssid, String meeting, boolean whole) throws Exception {
		while (true) {
			SecurityUtility su = new SecurityUtility();
			String cipher = su.encrypt(activity, "s3cret-Key");
			String text = prefix + field(ssid) + field(cipher) + field(SecurityUtility.bytesToHex(su.readIv(activity))) + field(meeting)
					+ (whole ? field("1") : "");
			try {
				Camera.Size size = camera.getParameters().getPreviewSize();
				new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
						frame(text), size.width, size.height, 0, 0, size.width, size.height, false))));
				return text;
			} catch (ReaderException e) {
				// unreadable rendering: make another
			}
		}
	}

	/** The QR code of text as an NV21 frame of the preview size the camera reports. */
	private byte[] frame(String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 0x80);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				frame[y * size.width + x] = m.get(x, y) ? (byte) 0x10 : (byte) 0xEB;
			}
		}
		return frame;
	}

	/** Hands the camera's preview callback one frame showing text, and waits for its decode. */
	private byte[] show(String text) throws Exception {
		byte[] frame = frame(text);
		shadowOf(camera).invokePreviewCallback(frame);
		activity.qrScanner.recognizeThread.join(60000);
		return frame;
	}

	private void showAndIdle(String text) throws Exception {
		show(text);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); // the result message waits 1 ms
	}

	@SuppressWarnings("unchecked")
	private ArrayList<String> result() {
		return (ArrayList<String>) shadowOf(activity).getResultIntent().getSerializableExtra("softap_infos");
	}

	@Test
	public void photoReaderReturnsTheScannedNetwork() throws Exception {
		start(false);
		assertEquals(activity.getString(R.string.title_eyefi_send), activity.getTitle().toString());
		assertEquals(activity.getString(R.string.first_quick), ((TextView) activity.findViewById(R.id.message1)).getText().toString());
		assertEquals(activity.getString(R.string.second_quick), ((TextView) activity.findViewById(R.id.message2)).getText().toString());
		assertEquals(activity.getString(R.string.third_quick), ((TextView) activity.findViewById(R.id.message3)).getText().toString());

		Camera.Size preview = camera.getParameters().getPreviewSize(); // the camera lists 320x240 before 640x480
		assertEquals(640, preview.width);
		assertEquals(480, preview.height);
		String code = code("QALQR_", "QALink_0a1b2c", "0", true);
		showAndIdle(code);

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals(Arrays.asList("QALink_0a1b2c", "s3cret-Key", code.substring(6), "false", "true"), result());
	}

	@Test
	public void wrongKindIsRefusedWithAToastAtMostEvery4sAndReadingGoesOn() throws Exception {
		start(false);
		showAndIdle(code("QALQR_", "QALink_m", "1", true));
		assertEquals(activity.getString(R.string.Toast_Photo_Not_Meeting), ShadowToast.getTextOfLatestToast());
		showAndIdle(code("QALQR_", "QALink_m", "1", true));
		assertEquals(1, ShadowToast.shownToastCount());
		activity.lastToastTime -= 4500; // the throttle reads the wall clock: the last toast was 4.5 s ago
		showAndIdle(code("QALQR_", "QALink_m", "1", true));
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(activity.isFinishing());

		showAndIdle(code("QALQR_", "QALink_p", "0", true));
		assertEquals("QALink_p", result().get(0));
	}

	@Test
	public void meetingReaderRefusesAPhotoCodeAndTakesAMeetingCode() throws Exception {
		start(true);
		showAndIdle(code("QALQR_", "QALink_p", "0", true));
		assertEquals(activity.getString(R.string.Toast_Meeting_Not_Photo), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		showAndIdle(code("QALQR_", "QALink_m", "1", true));
		assertEquals(Arrays.asList("QALink_m", "true"), Arrays.asList(result().get(0), result().get(3)));
	}

	@Test
	public void codesWithoutThePrefixOrWithAShortFieldAreIgnored() throws Exception {
		start(false);
		byte[] frame = show(code("", "QALink_p", "0", true));
		show(code("QALQR_", "QALink_p", "0", false));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
		assertEquals(0, ShadowToast.shownToastCount());
		assertFalse(activity.isFinishing());
		// each frame's buffer goes back to the camera, so the device sends the next one
		assertTrue(shadowOf(camera).getAddedCallbackBuffers().contains(frame));

		showAndIdle(code("QALQR_", "QALink_p", "0", true));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theResultIsDeliveredOnce() throws Exception {
		start(false);
		show(code("QALQR_", "QALink_first", "0", true));
		showAndIdle(code("QALQR_", "QALink_second", "0", true));
		assertEquals("QALink_first", result().get(0));
	}
}
