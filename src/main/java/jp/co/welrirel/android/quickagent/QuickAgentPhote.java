/*
 * Shows a list of two app entries built from resources; rows are handled by
 * PhoteItemClickListener. It registers a receiver for the send service's stop broadcast for the
 * activity's lifetime. On resume, if the send service is running, it sets the adapter mode from
 * CopyStateHolder and reattaches the adapter.
 */
package jp.co.welrirel.android.quickagent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class QuickAgentPhote extends Activity {
	PhoteListAdapter adapter;
    Context context;
    private PhoteStopReceiver stopReceiver;
    Dialog dialog;

    /**
     * The order in which entries are added here is the row order of the list.
     */
    private void setupList() {
        List<AppInfo> appList = new ArrayList<AppInfo>();
        appList.add(new AppInfo(this, getString(R.string.eyefi_title), getResources().getDrawable(
                R.drawable.ic_eyefi_copy), getString(R.string.eyefi_description)));
        appList.add(new AppInfo(this, getString(R.string.phote_title), getResources().getDrawable(
                R.drawable.ic_photemail), getString(R.string.phote_description)));
        adapter = new PhoteListAdapter(this, this, R.layout.photo_list_item, appList);
        ListView listView = (ListView) findViewById(R.id.photo_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PhoteItemClickListener(this));
    }

	/**
	 * Builds the manual dialog without calling show(). The builder goes to PhotoWebViewClient, and
	 * the checkbox goes to PhotoCheckBoxClickListener on OK.
	 */
	private void showManual() {
	    LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View webView = factory.inflate(R.layout.dialog_how_to_use, null);
	    WebView content = (WebView) webView.findViewById(R.id.dialog_how_to_use_server);
	    AlertDialog.Builder adb = new AlertDialog.Builder(context);
	    content.setWebViewClient(new PhotoWebViewClient(this, adb));
	    content.loadUrl("file:///android_res/raw/initial_phote_manual.html");
	    adb.setCancelable(false);
	    adb.setTitle(R.string.label_how_to_use_phote);
	    adb.setView(webView);
	    CheckBox cb = (CheckBox)webView.findViewById(R.id.dialog_how_to_use_checkbox);
	    adb.setPositiveButton(R.string.mdtp_ok, new PhotoCheckBoxClickListener(this, cb));
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("QuickAgentPhote", "onCreate()");
        context = this;
        setContentView(R.layout.photo_top);
        setTitle(R.string.title_photo);

        setupList();

        // SendFileService止めるとき処理
        stopReceiver = new PhoteStopReceiver(this);
        IntentFilter filter = new IntentFilter();
        // The action string has to match the sender's broadcast exactly, or the receiver never
        // fires.
        filter.addAction("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE");
        registerReceiver(stopReceiver, filter);

        // The extra name, preferences file and "show_flag" key are the same literals the meeting
        // screen uses, so the two screens share one flag.
        if (getIntent().getBooleanExtra("show_init_dialog", false)
                && getSharedPreferences("show_init_dialog", 0).getInt("show_flag", 0) != 1) {
            showManual();
        }
    }

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, R.string.Menu_List_Setting_Howto);
        return true;
    }

	@Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logDebug("QuickAgentPhote", "onDestroy()");
        if (stopReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that exception is caught here.
                unregisterReceiver(stopReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

	@Override
    protected void onNewIntent(Intent intent) {
        Logger.logDebug("QuickAgentPhote", "onNewIntent()");
        setIntent(intent);
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case (Menu.FIRST + 1):
                showManual();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

	@Override
    public void onPause() {
        // Dismisses the dialog before super.onPause, so the dialog is not left showing over the
        // paused screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onPause();
    }

	@Override
    public void onResume() {
        super.onResume();
        Logger.logDebug("QuickAgentPhote", "onResume()");
        String sendServiceName = getPackageName() + ".SendFileService";
        if (CommonUtility.isServiceRunning(context, sendServiceName)) {
            // EyeFiCopying maps to mode 1 and SendPhoteCopying to mode 2. Any other state, or a
            // service that is not running, leaves the mode unchanged.
            if (CopyStateHolder.getState() == CopyState.EyeFiCopying) {
                Logger.logDebug("QuickAgentPhote", "onResume(): EyeFiCopying");
                adapter.setMode(1);
            }
            else if (CopyStateHolder.getState() == CopyState.SendPhoteCopying) {
                Logger.logDebug("QuickAgentPhote", "onResume(): SendPhoteCopying");
                adapter.setMode(2);
            }

            ListView listView = (ListView) findViewById(R.id.photo_list);
            // Setting the adapter again makes the list rebuild its rows, which picks up the new
            // mode.
            listView.setAdapter(adapter);
        }
    }
}
