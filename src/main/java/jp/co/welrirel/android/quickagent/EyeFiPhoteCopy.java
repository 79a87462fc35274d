/*
 * Shows the copying screen while SendFileService runs: the time the copy window ends, the current
 * copy-time choice, and buttons wired to listeners for stopping, choosing and extending the time.
 * The end time is the service's static startTime plus a duration fixed in onCreate from the
 * "copy_time_start" index, plus SendFileService.totalExtraTime. The current choice lives in
 * "copy_time" and is shown on the time button. A stop_service extra stops the service at creation,
 * a receiver listens for the service's stop broadcast, and Back returns to QuickAgentPhote.
 */
package jp.co.welrirel.android.quickagent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class EyeFiPhoteCopy extends Activity {

	Context context;


	private CopyStopServiceReceiver stopReceiver;
	ArrayList timeLabels;

	/**
	 * Refreshed from SendFileService.startTime on each resume, and calendarAt adds its offset to
	 * this value.
	 */
	private long serviceStartTime = 0;
	/**
	 * Fixed once in onCreate from "copy_time_start"; changing "copy_time" here does not update it.
	 */
	long copyTimeMillis = 0;

	public static int toCopyTimeMillis(Context context, int copyTimeItem) {
		Logger.logDebug("EyeFiPhoteCopy", "getCopyTimeItemToTime() item:" + copyTimeItem);

		ArrayList copyTimeArray =
			CommonUtility.getIntArrayList(context.getResources(), R.array.copy_time_millis);

		// Resource entries are minutes, and copyTimeItem must be inside the array or get throws
		// IndexOutOfBoundsException; for example, an entry of 30 gives 1800000.
		int copyTimeMillis = ((Integer) copyTimeArray.get(copyTimeItem)) * 60 * 1000;
		Logger.logDebug("EyeFiPhoteCopy", "copy_time:" + copyTimeMillis);

		return copyTimeMillis;
	}

	private void setupViews() {
		ImageView opener = (ImageView) findViewById(R.id.copy_opener);
		opener.setOnClickListener(new CopyActionClickListener(this));

		Button stopButton = (Button) findViewById(R.id.copy_stop);
		stopButton.setOnClickListener(new StopButtonClickListener(this));

		Button timeSwitcher = (Button) findViewById(R.id.copy_time_switcher);
		timeSwitcher.setOnClickListener(new CopyRetryClickListener(this));

		Button timeExtender = (Button) findViewById(R.id.copy_time_extender);
		timeExtender.setOnClickListener(new ExtendTimeClickListener(this));

		timeLabels = CommonUtility.getStringArrayList(getResources(), R.array.copy_time_string);
	}

	void updateTimeButton(int copyTimeItem) {
		//reset label if default setting is out of range
		if (copyTimeItem > timeLabels.size()) {
			copyTimeItem = 0;
		}

		Button button = (Button) findViewById(R.id.copy_time_switcher);
		button.setText(getResources().getString(R.string.copy_time)
					 + " " + timeLabels.get(copyTimeItem));
	}

	void updateTimeView(long copyTimeMillis) {

		TextView endTime = (TextView) findViewById(R.id.copy_end_time);
		// The int cast keeps offsets up to Integer.MAX_VALUE ms, about 24.8 days, and larger
		// totals wrap.
		Calendar calendar = calendarAt((int) copyTimeMillis);

		// The label gets the end time's hour of day and minute; for example, a start of 10:00 plus
		// 1800000 ms gives 10 and 30.
		endTime.setText(String.format(
							getString(R.string.copy_time_label,
									  new Object[] {null}),
							calendar.get(Calendar.HOUR_OF_DAY),
							calendar.get(Calendar.MINUTE)));
	}

	final void showTimeDialog() {
		String[] labels = (String[]) timeLabels.toArray(new String[0]);

		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.set_time))
				.setSingleChoiceItems(labels, getCopyTimeItem(),
						new CopyDialogChoiceListener(this))
				.setNegativeButton(getString(R.string.cancel),
						new CopyDialogNoOpListener(this));
		builder.show();
	}

	final void saveCopyTimeItem(int copyTimeItem) {
		// Unlike EyeFiPhote's version, this one writes only "copy_time", so the duration in
		// copyTimeMillis stays as it was.
		if (copyTimeItem > timeLabels.size()) {
			copyTimeItem = 0;
		}

		SharedPreferences pref = context.getSharedPreferences("copy_time", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("copy_time_item", copyTimeItem);
		editor.commit();
	}

	final int getCopyTimeItem() {
		SharedPreferences pref = context.getSharedPreferences(
				"copy_time", Context.MODE_PRIVATE);

		return (pref != null ? pref.getInt("copy_time_item", 0) : 0);
	}

	/**
	 * The offset is from the service start time, not from now.
	 */
	private Calendar calendarAt(int msFromStart) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(serviceStartTime + msFromStart);
		return calendar;
	}

	private int getCopyTimeItemStart() {
		SharedPreferences pref = context.getSharedPreferences(
				"copy_time_start", Context.MODE_PRIVATE);

		return (pref != null ? pref.getInt("copy_time_item_start", 0) : 0);
	}

	//Launch camera application
	final int openCamera() {
        // Each later intent is tried only if starting the one before it throws. The IMAGE_CAPTURE
        // intent is the last try, and its failure is not caught; the method returns 0 whenever it
        // returns.
        try {
			try {
				Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.GoogleCamera");
				startActivity(intent);
			} catch (Exception e) {
				Intent camera =
					new Intent();
				camera.setClassName(
					"com.google.android.gallery3d",
					"com.android.camera.CameraActivity");
				startActivity(camera);
			}
        } catch (Exception e) {
			Intent camera =
				new Intent("android.media.action.IMAGE_CAPTURE")
				.putExtra("orientation", 0);

			startActivity(camera);
		}
        return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String TAG = "EyeFiPhoteCopy";
		super.onCreate(savedInstanceState);
		Logger.logDebug(TAG, "onCreate()" );

		context = this;
		setContentView(R.layout.activity_eyefi_phote_copying);
		setTitle(R.string.title_eyefi_send);
		// "copy_time_start" was written by EyeFiPhote before this screen opened.
		copyTimeMillis = toCopyTimeMillis(this, getCopyTimeItemStart());
		setupViews();

		Intent intent = getIntent();
		boolean stopServiceRequested = intent.getBooleanExtra("stop_service", false);
		Logger.logDebug(TAG, "test stop_service:" + stopServiceRequested);

		// The service is stopped before the stop receiver is registered.
		if(stopServiceRequested){
			Context context = getBaseContext();
			stopService(new Intent(context, SendFileService.class));
		}

        //Register Receiver
        stopReceiver = new CopyStopServiceReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE");
        this.registerReceiver(stopReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		String TAG = "EyeFiPhoteCopy";
		super.onDestroy();
		Logger.logDebug(TAG, "onDestroy()" );

		if(stopReceiver != null){
			try {
				unregisterReceiver(stopReceiver);
			} catch (java.lang.IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		String TAG = "EyeFiPhoteCopy";
		Logger.logDebug(TAG, "onKeyDown()" );
		Logger.logDebug(TAG, "keyCode:" + keyCode);
		Logger.logDebug(TAG, "KeyEvent.KEYCODE_BACK:" + KeyEvent.KEYCODE_BACK);

		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			Logger.logDebug(TAG, "KeyEvent.KEYCODE_BACK");
			switch(event.getAction()){
			case KeyEvent.ACTION_DOWN:
				// On key down, Back opens QuickAgentPhote and finishes this screen. Returning true
				// stops the default Back handling; other keys and actions go to super.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setClass(context, QuickAgentPhote.class);
				startActivity(intent);
				finish();
				return true;
			default:
				break;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onResume(){
		String TAG = "EyeFiPhoteCopy";
		super.onResume();
		Logger.logDebug(TAG, "onResume()" );
		// Read on every resume so the end time follows the service's current start.
		serviceStartTime = SendFileService.startTime;

		// totalExtraTime is added as milliseconds, e.g. 1800000 + 3 = 1800003.
		updateTimeView(copyTimeMillis + SendFileService.totalExtraTime);
		// The button shows the "copy_time" choice, while the end time uses the "copy_time_start"
		// duration, so the two can differ.
		updateTimeButton(getCopyTimeItem());


        //hide the time controls when opened with enableExtra
        TextView tv_time = (TextView) findViewById(R.id.tv_copy_time);
        Button timeSwitcher = (Button) findViewById(R.id.copy_time_switcher);
        Button timeExtender = (Button) findViewById(R.id.copy_time_extender);
        TextView copyinfo =  (TextView) findViewById(R.id.tv_copy_info);
		if (getIntent().getBooleanExtra("enableExtra", false)) {
			tv_time.setVisibility(View.GONE);
			timeSwitcher.setVisibility(View.GONE);
			timeExtender.setVisibility(View.GONE);
			copyinfo.setVisibility(View.GONE);
			// Clearing the flag on this activity's intent makes later resumes show the time
			// controls again.
			getIntent().putExtra("enableExtra", false);
		} else {
			tv_time.setVisibility(View.VISIBLE);
			timeSwitcher.setVisibility(View.VISIBLE);
			timeExtender.setVisibility(View.VISIBLE);
			copyinfo.setVisibility(View.VISIBLE);
		}
	}
}
