/*
 * Runs a camera QR-scan screen. It reads meeting, master and Eye-Fi flags from the launch intent,
 * picks the title and three instruction texts from them, and creates a QRReader with the surface
 * view and a handler. Scanning starts in onResume and stops in onPause and onDestroy.
 */
package jp.co.welrirel.android.quickagent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

public class QRReadActivity extends Activity {

	Context context;

	private SurfaceView surfaceView;
	private boolean isMeeting;
	private boolean isMaster;
	private boolean isEyeFi;

	private Handler handler = new QRReadHandler(this);

	QRReader qrScanner;

	long lastToastTime = -1;

	boolean scanned = false;

	private View.OnClickListener clickListener = new QRReadClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_qr_read2);

		context = this;

		Intent intent = getIntent();
		// Each missing extra defaults to true, so an intent with no extras gives meeting, master
		// and Eye-Fi mode.
		isMeeting = intent.getBooleanExtra("is_meeting", true);
		isMaster = intent.getBooleanExtra("is_master", true);
		isEyeFi = intent.getBooleanExtra("is_eyefi", true);

		Logger.logDebug("QRReadActivity", "isMeeting = " + isMeeting
				+ "   isMaster = " + isMaster + "  isEyeFi = " + isEyeFi);
		if(isEyeFi){
			setTitle(R.string.title_eyefi_send);
		}else{
			setTitle(getString(R.string.title_projector_send));
		}
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
		surfaceView.setOnClickListener(clickListener);
		// Setup view
		TextView tv1 = (TextView) findViewById(R.id.message1);
		TextView tv2 = (TextView) findViewById(R.id.message2);
		TextView tv3 = (TextView) findViewById(R.id.message3);
		// Meeting mode picks master or slave texts; otherwise isEyeFi picks quick or projector
		// texts.
		if (isMeeting) {
			// meeting
			if (isMaster) {
				// master
				tv1.setText(R.string.first_master);
				tv2.setText(R.string.second_master);
				tv3.setText(R.string.third_master);
			} else {
				// slave
				tv1.setText(R.string.first_slave);
				tv2.setText(R.string.second_slave);
				tv3.setText(R.string.third_slave);
			}
		} else {
			if (isEyeFi) {
				tv1.setText(R.string.first_quick);
				tv2.setText(R.string.second_quick);
				tv3.setText(R.string.third_quick);
			} else {
				tv1.setText(R.string.first_projector);
				tv2.setText(R.string.second_projector);
				tv3.setText(R.string.third_projector);
			}
		}

		// qrScanner stays null if the layout lacks the surface view, and the lifecycle methods
		// then skip scanning.
		if (surfaceView != null && handler != null) {
			qrScanner = new QRReader(isMeeting, isMaster, isEyeFi, surfaceView,
					handler, getResources());
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (qrScanner != null) {
			// Also stopped in onPause, so stopQRRead runs twice when the activity finishes and
			// must allow repeated calls.
			qrScanner.stopQRRead();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.logDebug("QRReadActivity", "onPause()");

		if (qrScanner != null) {
			qrScanner.stopQRRead();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.logDebug("QRReadActivity", "onResume()");
		// Runs on every resume, including the first one after onCreate, so scanning restarts after
		// each pause.
		if (qrScanner != null) {
			qrScanner.startQRRead();
		}
	}

}
