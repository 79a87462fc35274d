/*
 * Handles a share intent of one or more images, checks their file paths, and sets up a Wi-Fi link
 * to the receiving device. The link details come either from a QR activity result (request code 1)
 * or from an NFC NDEF message parsed with XStream. startLink then posts message 0 and runs
 * WifiSetupTask on a new thread. startSendService starts SendFileService in share mode with the
 * collected URIs. When SendFileService is already running, the activity shows only an error dialog
 * and skips all setup. Otherwise it listens for the STOP_SERVICE broadcast that the service sends
 * when it is destroyed.
 */
package jp.co.welrirel.android.quickagent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;

/**
 * Sends the image files received with a share intent through {@link SendFileService}.
 */
public class SendPhote extends Activity {

    /**
     * Its click starts the QR flow through SendPhoteQrListener, set in setupViews.
     */
    private Button startButton;
    WifiUtility wifi;
    NFCUtility nfc;
    Context context;
    private ProgressDialog progressDialog;
    private SendPhoteStopReceiver stopReceiver;
    /**
     * Mirrors the last value passed to showQrView.
     */
    boolean qrShown;
    private NotificationManager notificationManager = null;
    private Notification.Builder notificationBuilder = null;
    private ArrayList imageUris = new ArrayList(); // stays empty unless a share intent brings images

    final Handler handler = new SendPhoteHandler(this);

    private void setupViews() {
        // The soft AP checkbox starts checked, and the QR image starts hidden.
        CheckBox chbx = (CheckBox) findViewById(R.id.SoftAPButton);
        chbx.setChecked(true);
        chbx.setOnClickListener(new SendPhoteCheckListener(this));

        showQrView(false);

        Button btn = (Button) findViewById(R.id.StopSoftApButton);
        btn.setOnClickListener(new SendPhoteToggleListener(this));

        startButton = (Button) findViewById(R.id.StartSoftApButton);
        startButton.setOnClickListener(new SendPhoteQrListener(this));

    }

    /* ***********************************************
     * QRCode
     * *************************************************/
    private void startQRLink(String ssid, String key) {
        // The credentials are set on the Wi-Fi helper before startLink, so they are in place when
        // the setup thread starts.
        Logger.logDebug("SendPhote", "startQRLink");
        wifi.setSsid(ssid);
        wifi.setPassword(key);
        startLink();
    }

    void showQrView(boolean show) {
        ImageView img1 = (ImageView) findViewById(R.id.QRImageView);
        ImageView img2 = (ImageView) findViewById(R.id.dummyQRImageView);
        LinearLayout progressLayout = (LinearLayout)findViewById(R.id.P2PLinkLayout);
        // When shown, the real QR image and the progress layout are visible. When hidden, a dummy
        // image keeps the QR space (INVISIBLE), while the progress layout is GONE and takes no
        // space.
        final int vis1 = (show ? View.VISIBLE : View.INVISIBLE);
        final int vis2 = (!show ? View.VISIBLE : View.INVISIBLE);
        final int vis3 = (show ? View.VISIBLE : View.GONE);
        img1.setVisibility(vis1);
        img2.setVisibility(vis2);
        progressLayout.setVisibility(vis3);
        qrShown = show;
    }

    /* ******************************************************************
     * Methods which are implemented for each activity.
     * *****************************************************************/
    private void initNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(this);
    }
    
   final void startLink()
    {
        Logger.logDebug("SendPhote", "startLink");
        // Message 0 is posted after 10 ms while WifiSetupTask runs on its own thread, so the two
        // proceed at the same time.
        handler.sendEmptyMessageDelayed(0, 10);
        Thread t = new Thread(new WifiSetupTask(this));
        t.start();
    }
    
    final void showProgressDialog()
    {
        progressDialog = new ProgressDialog(this);
        // Touches outside do not dismiss the dialog; key presses go to WifiCancelKeyListener.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new WifiCancelKeyListener(this));
        progressDialog.setMessage(getString(R.string.connecting_dialog_message));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }
    
    final void dismissProgressDialog()
    {
        // The field is nulled in finally even when dismiss throws, so a later call does nothing.
        if(progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch(Exception e ) {
                return;
            } finally {
                progressDialog = null;
            }
        }
    }
    
    final boolean startSendService()    
    {
        // The extras match what SendFileService.onStartCommand reads: send_mode as an int and
        // image_uris as a Serializable ArrayList. It always returns true.
        Intent intent = new Intent(SendPhote.this, SendFileService.class);
        intent.putExtra("send_mode", SendMode.ModeSendPhote.ordinal());
        intent.putExtra("image_uris", imageUris);
        startService(intent);
        return true;
    }
    
    /**
     * @param context    application context.
     * @param tag_id    String table id defined in R.java.
     */
    public void showErrorDialog(Context context, int tag_id 
            ) {

        // The dialog cannot be cancelled; its only way out is the OK button handled by
        // SendPhoteFinishListener. tag_id selects the message string.
        AlertDialog.Builder errorDialog = new AlertDialog.Builder(context);
        errorDialog.setTitle(context.getString(R.string.common_error_title_text));
        errorDialog.setMessage(context.getString(tag_id));
        errorDialog.setPositiveButton("OK", new SendPhoteFinishListener(
                this));
        errorDialog.setCancelable(false);
        errorDialog.create().show();
    }
    
    void processNfcIntent(Intent intent) {
        Logger.logDebug("SendPhote", "processIntent");
        Parcelable[] rawMsgs = intent.getParcelableArrayExtra(
                NfcAdapter.EXTRA_NDEF_MESSAGES);
        // only one message sent during the beam
        NdefMessage msg = (NdefMessage) rawMsgs[0];
        // Only SoftAPRecord, String, byte[], primitives and null may be built from the payload,
        // and the alias maps the root element name to SoftAPRecord.
        XStream xs = new XStream();
        xs.addPermission(NoTypePermission.NONE);
        xs.addPermission(NullPermission.NULL);
        xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xs.allowTypes(new Class[] { SoftAPRecord.class, String.class, byte[].class });
        xs.alias("SoftAPRecord", SoftAPRecord.class);
        // Reads the payload of the first record as text in the default charset.
        SoftAPRecord record = (SoftAPRecord) xs.fromXML(new String(msg.getRecords()[0].getPayload()));
        wifi.setSsid(record.Id);
        wifi.setPassword(record.Key);
        
        // reconnect wifi on P2P connect
        if(!wifi.isConnectedTo(this)){
            wifi.connectWifi(this, true);
        }
    }
    
    void loadImageUris(Intent intent, boolean isMultiple) {
        if (isMultiple) {
            // For several images the list comes from the EXTRA_STREAM parcelable list. For one
            // image the extra from getIntent is parsed into a Uri and wrapped in a one-element
            // list.
            imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        } else {
            Uri imageUri = Uri.parse(getIntent().getExtras().get(Intent.EXTRA_STREAM).toString());
            imageUris = new ArrayList();
            imageUris.add(imageUri);
        }
    }
    
    boolean checkImagePaths(ArrayList imageUris) {
        // Walks the imageUris field and returns false at the first path that holds ^, { , } or +,
        // so "/sdcard/a+b.jpg" fails; an empty list passes.
        for (int cnt = 0; cnt < this.imageUris.size(); cnt++) {
            String itemPath = CommonUtility.getFilePath(context, (Uri)this.imageUris.get(cnt));
            if ((itemPath.indexOf('^') != -1) || (itemPath.indexOf('{') != -1) 
            || (itemPath.indexOf('}') != -1) || (itemPath.indexOf('+') != -1)) {
                return false;
            }
            Logger.logDebug("SendPhote", "ImagePath:" + itemPath);
        }
        return true;
    }
    /* ******************************************************************
     * Overriding methods
     * *****************************************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logDebug("SendPhote", "onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            switch (requestCode) {

                case 1:
                    // The result is used only when it comes back as RESULT_CANCELED and carries
                    // softap_infos. The list holds SSID at 0, password at 1, raw data at 2, and
                    // the meeting and master flags at 3 and 4; each flag is true only for the
                    // exact string "true".
                    if (resultCode == RESULT_CANCELED) {
                        ArrayList arrayList = data.getStringArrayListExtra("softap_infos");
                        if (null != arrayList) {
                            String strSSID = (String)arrayList.get(0);
                            String strPASSWORD = (String)arrayList.get(1);
                            boolean isMEETING, isMASTER;
                            if ("true".equals(arrayList.get(3)))
                                isMEETING = true;
                            else
                                isMEETING = false;
                            if ("true".equals(arrayList.get(4)))
                                isMASTER = true;
                            else
                                isMASTER = false;

                            Logger.logDebug("SendPhote", "SSID = " + strSSID);
                            // The password is masked in the log; only whether it is present is
                            // shown.
                            Logger.logDebug("SendPhote", "Key = " + (strPASSWORD != null ? "********" : null));
                            Logger.logDebug("SendPhote", "isMeeting = " + isMEETING);
                            Logger.logDebug("SendPhote", "isMaster = " + isMASTER);
                            Logger.logDebug("SendPhote", "Raw Data = " + arrayList.get(2));
                            // Only a non-meeting result starts the QR link.
                            if (!isMEETING)
                                startQRLink(strSSID, strPASSWORD);
                        }
                    }
                    break;
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("SendPhote", "onCreate()");
        context = this; 

        String classPath = getPackageName() + ".SendFileService";
        // The running check is by class name; if the service is running, no layout is set and
        // everything below is skipped.
        if (CommonUtility.isServiceRunning(context, classPath)) {
            showErrorDialog(this, R.string.common_error_file_sending);
        } else {
            setContentView(R.layout.p2p_wifi);
            setTitle(getString(R.string.sendphote_mainbtn));
    
            setupViews();
            initNotification();
            wifi = new WifiUtility(this);

            nfc = new NFCUtility(this, this, handler);
            nfc.setPushWhat(4);
            nfc.setSoftApInfo(wifi.getSsid(), wifi.getPassword(), 1, 
                    true, false);
            
            // Handle Share intent
            Intent intent = this.getIntent();
            String action = intent.getAction();
            String type = intent.getType();
            // A share intent counts only with a non-null type; otherwise imageUris stays empty and
            // the path check passes.
            if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                loadImageUris(intent, true);
            } else if (Intent.ACTION_SEND.equals(action) && type != null) {
                loadImageUris(intent, false);
            }
            stopReceiver = new SendPhoteStopReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE");
            registerReceiver(stopReceiver, filter);
            // The receiver is registered before the path check, so it is in place even when the
            // error dialog is shown.
            if (!checkImagePaths(imageUris)) {
                showErrorDialog(this, R.string.common_error_file_filename);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logDebug("SendPhote", "onDestroy()");
        // stopReceiver is null when onCreate found the service already running; unregistering a
        // receiver that is not registered throws IllegalArgumentException, which is caught here.
        if (stopReceiver != null) {
            try {
                unregisterReceiver(stopReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logDebug("SendPhote", "onPause()");

        try { 
            // Sets the static connectStop flag on WifiUtility each time the activity pauses.
            WifiUtility.connectStop = true;
        } catch (Exception e) {
            Logger.logDebug("SendPhote", "connectWiFi Exception:" + e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logDebug("SendPhote", "onResume()");

        // Handle NFC intent
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) {
            processNfcIntent(getIntent());
        }
    }
}
