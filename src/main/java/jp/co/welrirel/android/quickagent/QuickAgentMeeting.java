/*
 * Runs a meeting screen that shares or joins a Wi-Fi network, either by NFC push or by scanning a
 * QR code. onCreate starts in NFC mode as master and builds a WifiUtility, an NFCUtility seeded
 * with the current SSID and password, and a MeetingController fed by two handlers, unless the
 * send-file service is already running. An NDEF intent is handled on each resume by processIntent,
 * which reads a SoftAPRecord, decrypts its key and connects. A QR result goes to startQrLink,
 * which stores the credentials and starts a request thread. The mode field decides which view
 * helpers act, and most of them check it first.
 */
package jp.co.welrirel.android.quickagent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;

public class QuickAgentMeeting extends Activity {
    /**
     * The same string is used both as the intent extra name and as the shared-preferences file
     * name. Inside that file, a "show_flag" value of 1 suppresses the manual.
     */
    private final String       showInitDialogKey = "show_init_dialog";

    private ProgressDialog     progressDialog;
    private Button             actionButton;
    private SurfaceView        cameraView;

    Dialog                     dialog;
    Context                    appContext;
    MeetingController          pairingChannel;
    MeetingRole                role;
    NFCUtility                 nfcUtility;
    QRReader                   qrScanner;
    ShareMode                  mode;
    WifiUtility                wifiUtility;
    ImageView                  firstImage;
    ImageView                  secondImage;
    boolean                    firstImageSelected;
    /**
     * Receives results from the QR reader and is handed to QRReader in setupQrCodeView.
     */
    private Handler       scanHandler       = new QrResultHandler(this);
    boolean                    nfcShown;

    /**
     * Filled only by startQrLink, and only while role is MASTER.
     */
    String                     masterSsid  = null;
    String                     masterKey   = null;

    boolean                    initialized = false;

    boolean                    ackReceived = false;
    /**
     * While true, startQrLink returns at once.
     */
    boolean                    locked      = false;
    long                       lastToastTime = -1;
    /**
     * Raw list whose elements startQrLink casts to WifiApInfo, so only that type may be stored in
     * it.
     */
    ArrayList                  registeredNetworks;

    final Handler              uiHandler;

    private final Handler      paramsHandler;
    private final Handler      ackHandler;

    private View.OnClickListener   previewClickListener = new StartButtonClickListener(this);

    /**
     * The handlers are built here, before onCreate, so they exist even when onCreate returns
     * early. Role stays NONE until onCreate sets MASTER.
     */
    public QuickAgentMeeting() {
        role               = MeetingRole.NONE;
        registeredNetworks = new ArrayList();

        uiHandler = new MeetingMessageHandler(this);

        paramsHandler = new MeetingFileHandler(this);
        ackHandler = new MeetingAckHandler(this);

    }

    void setFirstImageSelected(boolean selected) {
        firstImageSelected = selected;
    }

    /**
     * Needs the meeting_share layout to be set already, because every view is looked up by id
     * here.
     */
    private void initViews() {
        firstImage = (ImageView) findViewById(R.id.howto_image_1);
        secondImage = (ImageView) findViewById(R.id.howto_image_2);
        firstImage.setVisibility(View.INVISIBLE);
        secondImage.setVisibility(View.VISIBLE);

        firstImage.setOnClickListener(new HideViewClickListener(this));
        secondImage.setOnClickListener(new ShowViewClickListener(this));

        TextView cinfo = (TextView) findViewById(R.id.meeting_connection_info);
        cinfo.setVisibility(View.INVISIBLE);

        TextView desc = (TextView) findViewById(R.id.meeting_qr_desc);
        desc.setVisibility(View.GONE);

        // onCreate sets mode to NFC before calling this method, so this call shows the idle icon
        // and collapses the wave.
        setNfcView(false);

        Button toggleButton = (Button) findViewById(R.id.meeting_connect_button_progress);
        toggleButton.setOnClickListener(new ToggleModeClickListener(this));

        CheckBox cb = (CheckBox) findViewById(R.id.meeting_help_checkbox);
        cb.setChecked(true);
        cb.setOnClickListener(new CheckBoxClickListener(this));

        actionButton = (Button) findViewById(R.id.meeting_qr_load_button);
        actionButton.setOnClickListener(new QrCodeModeClickListener(this));
    }

    /**
     * The dialog cannot be cancelled, so ExitOnClickListener on the OK button is the only way out.
     */
    private void showMessageDialog(Context context, int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.dialog_title_failed));
        builder.setMessage(context.getString(messageId));
        builder.setPositiveButton("OK", new ExitOnClickListener(this));
        builder.setCancelable(false); // cancelできない
        builder.create().show();
    }

    /**
     * Returns without any change when the screen is locked, when either value is null, or when the
     * exact pair is already registered. Both fields must match: if ("A","k1") is registered,
     * scanning ("A","k2") still proceeds.
     */
    void startQrLink(String ssid, String key) {
        Logger.logDebug("QuickAgentMeeting", "startQRLink()");

        if (locked || ssid == null || key == null) {
            return;
        }

        for (int i = 0; i < registeredNetworks.size(); i++) {
            Logger.logDebug("QuickAgentMeeting", "registrated ssid = " + ((WifiApInfo) registeredNetworks.get(i)).ssid);
            Logger.logDebug("QuickAgentMeeting", "registrated key = ***");
            if (ssid.equals(((WifiApInfo) registeredNetworks.get(i)).ssid) && key.equals(((WifiApInfo) registeredNetworks.get(i)).key)) {
                return;
            }
        }

        wifiUtility.setSsid(ssid);
        wifiUtility.setPassword(key);

        if (role == MeetingRole.MASTER) {
            masterSsid = ssid;
            masterKey = key;
        }

        // Posts message 0 to the UI after 10 ms, before the request thread is started.
        uiHandler.sendEmptyMessageDelayed(0, 10);

        // The network request runs off the UI thread.
        new Thread(new MeetingRequestRunnable(this)).start();
    }

    /**
     * Acts only in NFC mode, and refreshes the text before toggling its visibility.
     */
    private void updateNfcStatus(boolean state) {
        if (mode == ShareMode.NFC) {
            TextView cinfo = (TextView) findViewById(R.id.meeting_connection_info);
            updateConnectionInfo();
            if (state) {
                cinfo.setVisibility(View.VISIBLE);
            } else {
                cinfo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Replaces the whole content view with the meeting_qr layout, then builds a new reader and
     * starts it.
     */
    final void setupQrCodeView() {
        if (mode == ShareMode.QRCODE) {
            setContentView(R.layout.meeting_qr);
            // カメラ表示領域を設定
            cameraView = (SurfaceView) findViewById(R.id.meeting_qr_image);
            cameraView.setOnClickListener(previewClickListener);
            TextView firstGuide = (TextView) findViewById(R.id.meeting_qr_first);
            TextView secondGuide = (TextView) findViewById(R.id.meeting_qr_second);
            TextView thirdGuide = (TextView) findViewById(R.id.meeting_qr_third);
            firstGuide.setText(R.string.qrcode_guide_first);
            secondGuide.setText(R.string.qrcode_guide_second);
            thirdGuide.setText(R.string.qrcode_guide_third);
            if (cameraView != null && uiHandler != null) {
                qrScanner = new QRReader(true, true, false, cameraView, scanHandler, getResources());
            }
            // If no reader was built on this call, any reader left from an earlier call is started
            // instead.
            if (qrScanner != null) {
                qrScanner.startQRRead();
            }
        }
    }

    /**
     * true shows the second icon and the wave and hides the first icon; false reverses this and
     * makes the wave GONE, so it takes no space. nfcShown records the last state, but only changes
     * in NFC mode.
     */
    final void setNfcView(boolean isStart) {
        if (mode == ShareMode.NFC) {
            ImageView icon2 = (ImageView) findViewById(R.id.meeting_connect_icon_2);
            ImageView icon1 = (ImageView) findViewById(R.id.meeting_connect_icon_1);
            LinearLayout wav2 = (LinearLayout) findViewById(R.id.meeting_connect_wave);
            if (isStart) {
                icon2.setVisibility(View.VISIBLE);
                icon1.setVisibility(View.INVISIBLE);
                wav2.setVisibility(View.VISIBLE);
            } else {
                icon2.setVisibility(View.INVISIBLE);
                icon1.setVisibility(View.VISIBLE);
                wav2.setVisibility(View.GONE);
            }
            nfcShown = isStart;
        }
    }

    /**
     * No show() call happens here. The builder is handed to MeetingWebViewClient along with the
     * page load, and the OK button passes the "don't show again" checkbox to
     * SaveShowFlagClickListener.
     */
    private void showManual() {
        LayoutInflater factory = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View webView = factory.inflate(R.layout.dialog_how_to_use, null);
        WebView content = (WebView) webView.findViewById(R.id.dialog_how_to_use_server);
        AlertDialog.Builder adb = new AlertDialog.Builder(appContext);

        content.setWebViewClient(new MeetingWebViewClient(this, adb));
        content.loadUrl("file:///android_res/raw/initial_meeting_manual.html");

        adb.setCancelable(false);
        adb.setTitle(R.string.label_how_to_use);
        adb.setView(webView);

        CheckBox cb = (CheckBox) webView.findViewById(R.id.dialog_how_to_use_checkbox);
        adb.setPositiveButton(R.string.mdtp_ok, new SaveShowFlagClickListener(this, cb));
    }

    /**
     * Does not check mode. It builds two lines: for SSID "Room1" and key "abc", the text is
     * title_ssid_init+"Room1", a newline, then title_key_init+"abc".
     */
    final void updateConnectionInfo() {
        TextView cinfo = (TextView) findViewById(R.id.meeting_connection_info);
        String title = "";
        String ssid = getString(R.string.title_ssid_init);
        ssid += wifiUtility.getSsid();

        String key = getString(R.string.title_key_init);
        key += wifiUtility.getPassword();

        title = ssid + "\n" + key;

        cinfo.setText(title);
    }

    /**
     * Finish runs FinishOnClickListener and cancel runs NoOpClickListener. The back key cannot
     * dismiss the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setTitle(R.string.dialog_title_finish);
        builder.setMessage(R.string.dialog_message_finish);
        builder.setPositiveButton(R.string.button_finish, new FinishOnClickListener(this));
        builder.setNegativeButton(R.string.button_cancel, new NoOpClickListener(this));
        builder.setCancelable(false); // cancelできない
        builder.create().show();

    }

    /**
     * Switches the screen to the waiting state: it shows the wave and sets the waiting texts. It
     * also reveals the description and empties both the image container and the message container.
     */
    final void showNfcWaiting() {
        if (mode == ShareMode.NFC) {
            setNfcView(true);
            TextView msg3 = (TextView) findViewById(R.id.meeting_connect_waiting_msg_title);
            msg3.setText(R.string.wait_nfc_init_3);
            TextView msg4 = (TextView) findViewById(R.id.meeting_connect_waiting_msg_content);
            msg4.setText(R.string.wait_nfc_init_4);
            TextView desc = (TextView) findViewById(R.id.meeting_qr_desc);
            desc.setVisibility(View.VISIBLE);
            LinearLayout imgs = (LinearLayout) findViewById(R.id.meeting_connecting_imgs);
            imgs.removeAllViews();
            LinearLayout msgs = (LinearLayout) findViewById(R.id.meeting_connect_waiting_msg);
            msgs.removeAllViews();
        }
    }

    final void showQrGuide() {
        if (mode == ShareMode.QRCODE) {
            TextView firstGuide = (TextView) findViewById(R.id.meeting_qr_first);
            TextView secondGuide = (TextView) findViewById(R.id.meeting_qr_second);
            TextView thirdGuide = (TextView) findViewById(R.id.meeting_qr_third);
            firstGuide.setText(R.string.qrcode_wait_guide_first);
            secondGuide.setText(R.string.qrcode_wait_guide_second);
            thirdGuide.setText(R.string.qrcode_wait_guide_third);
        }
    }

    /**
     * Only the master reacts. It follows the same pattern as startQrLink: UI message 0 first, then
     * the connect work on a background thread.
     */
    final void onNfcPushComplete() {
        Logger.logDebug("QuickAgentMeeting", "NfcPushComplete");
        if (role == MeetingRole.MASTER) {

            uiHandler.sendEmptyMessageDelayed(0, 10);

            new Thread(new WifiConnectRunnable(this)).start();
        }
    }

    /**
     * Touching outside the dialog does not close it; the back key goes to BackKeyListener.
     */
    final void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new BackKeyListener(this));

        progressDialog.setMessage(getString(R.string.send_msg_waiting1));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Clears the field, so a repeated call does nothing.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Takes the payload of the first record of the first NDEF message and parses it as XML into a
     * SoftAPRecord.
     */
    void processIntent(Intent intent) {
        Logger.logDebug("QuickAgentMeeting", "processIntent");

        Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

        // Expects the extra to hold at least one message.
        NdefMessage msg = (NdefMessage) rawMsgs[0];

        XStream stream = new XStream();
        // NoTypePermission.NONE clears all permissions added before it in XStream, so it must come
        // first. Null, primitives, SoftAPRecord and String are then the only types allowed.
        stream.addPermission(NoTypePermission.NONE);
        stream.addPermission(NullPermission.NULL);
        stream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        stream.allowTypes(new Class[] { SoftAPRecord.class, String.class });
        stream.alias("SoftAPRecord", SoftAPRecord.class);
        // new String(byte[]) decodes with the platform default charset.
        SoftAPRecord record = (SoftAPRecord) stream.fromXML(new String(msg.getRecords()[0].getPayload()));
        String key;
        try {
            // Key comes AES-encrypted with the sender's IV in Iv. A record that can't be
            // decrypted joins nothing.
            key = new SecurityUtility().decrypt(SecurityUtility.bytesToHex(record.Iv), record.Key);
        } catch (Exception e) {
            // Returns before wifiUtility is touched, so the SSID and password set earlier stay in
            // place.
            return;
        }
        wifiUtility.setSsid(record.Id);

        wifiUtility.setPassword(key);

        // connectWifi is skipped when isConnectedTo reports true.
        if (!wifiUtility.isConnectedTo(this)) {
            wifiUtility.connectWifi(this, false);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("QuickAgentMeeting", "onCreate()");

        // Dialogs built later use this activity as their context.
        appContext = this;

        String sendFileServiceName = getPackageName() + ".SendFileService";
        // Returns before setContentView, so wifiUtility, nfcUtility and pairingChannel stay null.
        // onResume's null check on wifiUtility depends on this.
        if (CommonUtility.isServiceRunning(appContext, sendFileServiceName)) {
            showMessageDialog(this, R.string.error_send_exec_meeting_phote);
            return;
        }

        setContentView(R.layout.meeting_share);

        setTitle(R.string.title_meeting);
        mode = ShareMode.NFC;

        wifiUtility = new WifiUtility(this);

        nfcUtility = new NFCUtility(this, this, uiHandler);
        nfcUtility.setPushWhat(4);
        // Seeds the NFC payload with the SSID and password that WifiUtility currently holds.
        nfcUtility.setSoftApInfo(wifiUtility.getSsid(), wifiUtility.getPassword(), 1, true, true);

        role = MeetingRole.MASTER;

        pairingChannel = new MeetingController(this, paramsHandler, ackHandler);

        initViews();

        // When "show_flag" is absent it reads as 0, so the manual appears whenever the intent asks
        // for it.
        if (getIntent().getBooleanExtra(showInitDialogKey, false)
                && getSharedPreferences(showInitDialogKey, 0).getInt("show_flag", 0) != 1) {
            showManual();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This id is the one matched in onOptionsItemSelected.
        menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, R.string.Menu_List_Setting_Howto);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrScanner != null) {
            qrScanner.stopQRRead();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtn = true;
        // For a back press, super.onKeyDown is not called, so the exit dialog decides whether the
        // screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            rtn = false;
        } else {
            rtn = super.onKeyDown(keyCode, event);
        }
        return rtn;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.logDebug("QuickAgentMeeting", "onNewIntent()");
        // onResume runs after onNewIntent and reads getIntent(), so the NDEF check there sees this
        // new intent.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case Menu.FIRST + 1:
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
        super.onPause();
        Logger.logDebug("QuickAgentMeeting", "onPause()");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        try {
            // This is a static flag on WifiUtility, so it affects every user of that class, not
            // just this screen's instance.
            WifiUtility.connectStop = true;
        } catch (Exception e) {
            Logger.logDebug("QuickAgentMeeting", "connectWiFi Exception:" + e);
        }

        // Releases the camera while paused; onResume starts reading again.
        if (qrScanner != null) {
            qrScanner.stopQRRead();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logDebug("QuickAgentMeeting", "onResume()");
        Intent intent = getIntent();
        String action = intent.getAction();

        // The stored intent stays the same until a new one arrives, so the same NDEF message is
        // processed again on every resume. Not while a send runs: onCreate then built nothing.
        if (wifiUtility != null && NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            processIntent(intent);

        }

        // qrScanner stays null until setupQrCodeView has built a reader.
        if (qrScanner != null) {
            qrScanner.startQRRead();
        }

    }

}
