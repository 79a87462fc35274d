/*
 * Runs a foreground service that hosts an HTTP server on port 8080, rooted at external storage,
 * and drives one file-transfer session. The service learns its mode from the start intent. In
 * share mode (SendMode.ModeSendPhote) it turns image URIs into paths and posts a 10 s list-request
 * timeout as message 5. In the other mode it snapshots media-store paths, watches the media store
 * and schedules a copy-timeout message. Answers to /urilist and /cancel are written to a control
 * file under QuickAgentLink and handed to ImportListTask on a new thread. The flags finishFlag,
 * awaitingCopy and finishReqFlag decide whether the next completed response stops the service,
 * starts progress or counts one more file. onDestroy deletes the control file, stops the server
 * and Wi-Fi, and broadcasts STOP_SERVICE.
 */
package jp.co.welrirel.android.quickagent;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import jp.gr.java_conf.nk74.http.HTTPService;
import jp.gr.java_conf.nk74.http.ServerConfig;

public class SendFileService extends Service {
	private static final String TAG = "SendFileService";
	private static final int NOTIFY_ID = 1;
	/**
	 * Subtracted from the copy window in startCopyTimer, so the copy-timeout message fires 180 s
	 * before endTime.
	 */
	final int SEND_TIMEOUT = 180 * 1000;
    /**
     * Wait in ms for RequestTimeoutTask after a /urilist request finds an empty list; also the
     * delay of message 5 in share mode.
     */
    private final int REQUEST_TIMEOUT = 10 * 1000;
    /**
     * Delay of message 7 in onPhotoCopyTimeout, and in executeStopService when WifiUtility reports
     * a soft AP address.
     */
    private final int CHECKSOFTAP_DELAY = 12 * 1000;
    /**
     * 8 MiB, given to the HTTP server as its buffer size.
     */
    private final int MAX_UPLOAD_FILESIZE = 8 * 1024 * 1024;
	
	private Notification.Builder notificationBuilder = null;
    private NotificationManager notificationManager = null;
    private ProgressNotification progressNotifier = null;
    /**
     * Holds a SendMode ordinal from the start intent, or SendMode.None's after an unknown or
     * missing mode.
     */
    int sendMode = 0;
    private ServerConfig serverConfig;
    private ResponseFilter responseFilter;
    static UriRequestFilter uriListHandler;
    CancelRequestFilter cancelHandler;
    
    // HTTP request
	private final String urilistPath = "/urilist";
	private final String cancelPath = "/cancel";
	
    private boolean awaitingCopy = false; // set when a non-empty uri list has been sent
    /**
     * Set only by receiveCancelRequest and cleared whenever a new list or a finish answer is
     * prepared; nothing in this class reads it.
     */
    boolean cancelled = false;
    boolean sendFailed = false;
    private boolean finishFlag = false; // set to true to indicate download has finished
    /**
     * Set by executeStopService and onPhotoCopyTimeout; once it is set, a /urilist request in the
     * non-share mode is answered with finish instead of a list.
     */
    private boolean finishReqFlag = false;
    /**
     * totalCount is the list size when a non-empty list is sent; sentCount counts the responses
     * after it, see executeAfterResponse.
     */
    private int totalCount = 0;
    private int sentCount = 0;
    /**
     * Absolute file paths to offer. In share mode they are built in onStartCommand; in the other
     * mode nothing in this class adds to the list.
     */
    static ArrayList uriList = new ArrayList();
    /**
     * Image paths already known, read by containsMediaPath; reloaded from the media store at start
     * and replaced by a copy of savedUris when a list is sent.
     */
    private static ArrayList mediaPaths = new ArrayList();
    static ArrayList savedUris = new ArrayList(); 	//EyeFi Mode Only
	
    /**
     * Created when an empty-list request starts its timeout and nulled by cancelUriReqTimer;
     * executeStopService and onPhotoCopyTimeout test it to see whether a request is waiting.
     */
    Timer reqTimer = null;
    TimerTask reqTask = null;
    Context context;
    private SendFileControlReceiver stopReceiver;
    /**
     * endTime is set by startCopyTimer; startTime, extraTime and totalExtraTime are reset in
     * onCreate.
     */
    public static long startTime = 0;
    public static long endTime = 0;
    public static int extraTime = 0;
    public static int totalExtraTime = 0;

    /**
     * Message numbers posted or removed here are 0 (copy timeout), 1, 5 (list-request timeout) and
     * 7.
     */
    final Handler handler = new SendFileHandler(this);
    
    /**
     * Replaces the app's single notification, keyed by the app_name tag and id, with one that
     * shows the given string and opens SelectActivity. FLAG_CANCEL_CURRENT with request code 0
     * discards any earlier PendingIntent, so the newest intent is the one used.
     */
    void showNotice(int stringId) {
        int requestCode = 0;
        String tag = getString(R.string.app_name);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(tag, R.string.app_name);

        Intent j = new Intent();
        j.setAction(Intent.ACTION_VIEW);
        j.setClass(context, SelectActivity.class);
        PendingIntent contentIntent =
                PendingIntent.getActivity(context, requestCode, j, PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setContentTitle(getString(stringId));
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.sharp_logo));
        notificationBuilder.setContentText(getString(stringId));
        notificationBuilder.setSmallIcon(R.drawable.notify_icon);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setTicker(getString(stringId));
        Notification notice = notificationBuilder.getNotification();
        notice.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(tag, R.string.app_name, notice);
        
    }

    //==============================================================================================
    //UIからの動作用メソッド
    //==============================================================================================
    private void startCopyTimer(long startTime, int copyTime, int extTime) {
        // The startTime parameter comes from the intent and shadows the static field. For example,
        // copyTime 600000 and extTime 60000 give time 660000 and endTime startTime+660000, and
        // message 0 is posted after 480000 ms. That delay counts from now, not from startTime. An
        // extTime of -1 (extra missing) is ignored, and a delay at or below zero makes the message
        // fire at once.
        Logger.logDebug(TAG, "startCopyTimer");
        long time = copyTime;
        if(extTime > 0) {
            time = time + extTime;
        }
        endTime = startTime + time;
        time = time - SEND_TIMEOUT;
        Logger.logDebug(TAG, "startCopyTimer#watch_time=" + time);
        // message 0: photo copy timeout
        handler.sendEmptyMessageDelayed(0, time);

        // The observer is registered for all external images and their descendants, and onDestroy
        // unregisters it.
        this.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
                                                        true, mediaObserver);
    }

    /**
     * Does a linear scan with equals; a null path returns false without scanning.
     */
    boolean containsMediaPath(String path) {
        boolean retval = false;
        if (path != null) {
            for (int cnt = 0; cnt < mediaPaths.size(); cnt++) {
                if (path.equals(mediaPaths.get(cnt))) {
                    retval = true;
                    break;
                }
            }
        }
        return retval;
    }
    
    /**
     * mode:0=Write urilist mode, mode:1=Write finish mode, mode:2=Write timeout mode
     */
    private boolean writeUriListFile(int mode) {
        // Overwrites QuickAgentLink/photeimportlist.txt under external storage, creating the
        // folder if needed. The first CRLF line is the keyword; mode 0, and any mode other than 1
        // or 2, then adds one path per line, so an empty uriList gives only the keyword line. Any
        // exception is printed and the method returns false.
        Logger.logDebug(TAG, "createUriListFile() mode:" + mode);
        boolean retval = false;
        FileOutputStream fos = null;
        try {
            File quickagentlink_dir = new File(Environment.getExternalStorageDirectory(),
                                                    "QuickAgentLink");
            if(!quickagentlink_dir.exists()){
                quickagentlink_dir.mkdirs();
            }
            File finish_file = new File(quickagentlink_dir, "photeimportlist.txt");
            fos = new FileOutputStream(finish_file);

            if(mode==1) {
                Logger.logDebug(TAG, "set finish");
                fos.write("finish\r\n".getBytes());
            } else if(mode==2) {
                Logger.logDebug(TAG, "set timeout");
                fos.write("timeout\r\n".getBytes());
            } else {
                Logger.logDebug(TAG, "set urilist");
                fos.write("urilist\r\n".getBytes());
                // Paths are listed relative to the document root, the external storage directory.
                String root = Environment.getExternalStorageDirectory().getPath() + "/";
                for (int cnt = 0; cnt < uriList.size(); cnt++) {
                    String filePath = (String)uriList.get(cnt);
                    Logger.logDebug(TAG, "filepath:" + filePath);
                    // Example with root "/storage/emulated/0/": "/storage/emulated/0/DCIM/a.jpg"
                    // becomes "DCIM/a.jpg". A path outside the root only loses its first
                    // character, so "/mnt/x.jpg" becomes "mnt/x.jpg".
                    fos.write(((filePath.startsWith(root) ? filePath.substring(root.length()) : filePath.substring(1))+"\r\n").getBytes());
                }
            }
            // Closing inside the try lets a flush or close error reach the catch before true is
            // returned.
            fos.close();
            retval = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { if (fos != null) fos.close(); } catch (Exception e) { }
        }
        return retval;
    }

    //==============================================================================================
    //Methods for HTTP Service
    //==============================================================================================
    final void stopSelfSafely(){
        // Any exception from stopSelf is logged instead of reaching the handler that called this.
        Logger.logDebug(TAG, "stopService");
        try{
        	stopSelf();
        }catch(Exception e){
            Logger.logError(TAG, "stopService Exception: " + e);
        }
    }
    
    private void initHttpServer() {
        // Stops any running HTTPService before the config is changed, then starts it again at the
        // end with the new handlers.
        Logger.logDebug(TAG, "initialize_HTTPServer");
        try{
        	stopService(new Intent(context, HTTPService.class));
        } catch(Exception e) {
            Logger.logDebug(TAG, "stopService Exception:" + e);
        }
        serverConfig = HTTPService.getConfig();
        uriListHandler = new UriRequestFilter(handler);
        cancelHandler = new CancelRequestFilter(handler);
        responseFilter = new ResponseFilter(handler);

        //Set HttpService paramater
        serverConfig.setPort(8080);
        // writeUriListFile writes its paths relative to this same root, so the peer can fetch them
        // by those names.
        serverConfig.setDocumentRoot(Environment.getExternalStorageDirectory());
        serverConfig.setBufferSize(MAX_UPLOAD_FILESIZE);
        serverConfig.addHandler(urilistPath, uriListHandler);
        serverConfig.addHandler(cancelPath, cancelHandler);
        serverConfig.setListener(responseFilter);
        
        //HTTPService Start
        startService(new Intent(context, HTTPService.class));
        return;
    }
    
    //==============================================================================================
    // Handler Method
    //==============================================================================================
    final void cancelUriReqTimer(){
        // Cancels both the timer and its task and nulls them; with no timer set it does nothing.
        Logger.logDebug(TAG, "cancelUriReqTimer()");
		if (reqTimer != null){
			reqTimer.cancel();
			reqTimer = null;
		}
		if (reqTask != null){
			reqTask.cancel();
			reqTask = null;
		}
    }
    
    /**
     * Queries every external image with the provider's default projection and keeps column index 1
     * of each row.
     */
    private void loadMediaPaths(){
        mediaPaths.clear();
        Cursor cur = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
                                                                null, null, null, null);
        cur.moveToFirst();
        for(int cnt = 0; cnt < cur.getCount(); cnt++){
            mediaPaths.add(cur.getString(1));
            cur.moveToNext();
        }
        cur.close();
    }
    
    /**
     * Uses the same notification slot as showNotice, but its intent carries stop_service=true.
     */
    final void showStopNotification(){
        int requestCode = 0;
        String tag = getString(R.string.app_name);
        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(tag, R.string.app_name);
        Intent j = new Intent();
        j.setAction(Intent.ACTION_VIEW);
        j.setClass(context, EyeFiPhoteCopy.class);
        j.putExtra("stop_service", true);
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, j, 
                                                            PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setContentTitle(getString(R.string.sendfile_service_running));
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), 
                                                                        R.drawable.sharp_logo));
        notificationBuilder.setContentText(getString(R.string.sendfile_service_running));
        notificationBuilder.setSmallIcon(R.drawable.notify_icon);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setTicker(getString(R.string.sendfile_service_running));
        Notification notification = notificationBuilder.getNotification();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(tag, R.string.app_name, notification);
    }
    
    final void clearAllNotification() {
        Logger.logDebug(TAG, "clearAllNotification()");
        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Called at each onStartCommand, so notices from an earlier session are gone before a new
        // one starts.
        manager.cancelAll();
    }
    
    /**
     * Returns false only when writing the control file fails, because sendUriListFile always
     * returns true; an empty-list wait also returns true.
     */
    final boolean receiveUriRequest(){
        Logger.logDebug(TAG, "ReciveUriRequest()");
        boolean retVal = true;
        
        if(sendMode==SendMode.ModeEyeFi.ordinal()) {
            // In the non-share mode, a pending stop wins over any list, and an empty list is not
            // answered until the request timer runs out.
            if(finishReqFlag==true) {
                responseFinish();

            } else if(uriList.size()==0) {
                try{
                    // Replaces any earlier timer, so only the latest empty request has a timeout
                    // pending.
                    cancelUriReqTimer();
                    Logger.logDebug(TAG, "start mReqTimer");
                    reqTimer = new Timer();
                    reqTask = new RequestTimeoutTask(this);
                    reqTimer.schedule(reqTask, REQUEST_TIMEOUT);
                } catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                // awaitingCopy makes the response to this list start progress, in
                // executeAfterResponse, instead of counting a file.
                awaitingCopy = true;
                cancelled = false;
                finishFlag = false;
                totalCount = uriList.size();
                sentCount = 0;
                // The saved batch becomes the known paths, and savedUris is emptied for the next
                // batch.
                mediaPaths = new ArrayList(savedUris);
                savedUris.clear();
                cancelUriReqTimer();
                if(writeUriListFile(0)) {
                    if(sendUriListFile()==true) {
                        retVal = true;
                    } else {
                        retVal = false;
                    }
                } else {
                    retVal = false;
                }
            }
             
        } else if(sendMode==SendMode.ModeSendPhote.ordinal()) {
            // message 5: uri list request timeout
            handler.removeMessages(5);
            // An empty share list is answered at once with finish, and finishFlag then makes
            // executeAfterResponse stop the service. With three images, totalCount is 3 and a
            // urilist file is sent.
            if(uriList.size()==0) {
                awaitingCopy = false;
                cancelled = false;
                finishFlag = true;
            } else {
                awaitingCopy = true;
                cancelled = false;
                finishFlag = false;
                totalCount = uriList.size();
                sentCount = 0;
            }
            if(writeUriListFile(finishFlag?1:0)) {
                if(sendUriListFile()==true) {
                    retVal = true;
                } else {
                    retVal = false;
                }
            } else {
                retVal = false;
            }
        }
        return retVal;
    }
    
    final boolean receiveCancelRequest(){
        Logger.logDebug(TAG, "ReciveCancelRequest()");
        
        boolean retval = false;
            
        if(sendMode==SendMode.ModeEyeFi.ordinal()) {
            // In the non-share mode, pending timeouts are dropped and a cancel notice is shown. In
            // share mode the progress is closed at the count sent so far; if no progress was
            // started, the exception is only logged.
            clearPendingMessages();
            showNotice(R.string.eyefi_cancel);
        } else if(sendMode==SendMode.ModeSendPhote.ordinal()) {
            try {
                progressNotifier.complete(sentCount);
            } catch(Exception e) {
                Logger.logError(TAG, "ReciveCancelRequest() Exception:" + e);
            }
        }
        
        // finishFlag makes the response to this finish file stop the service.
        awaitingCopy = false;
        cancelled = true;
        finishFlag = true;

        if(writeUriListFile(1)) {
            retval = sendUriListFile();
        } else{
            retval = false;
        }
        
        return retval;
    }

    final boolean onUriListTimeout(){
        // Answers with a timeout file but leaves every flag as it was.
        Logger.logDebug(TAG, "urilistReqTimeout()");

        boolean retval = false;
        
        if(writeUriListFile(2)) {
            retval = sendUriListFile();
        }
        
        return retval;
    }
    
    /**
     * Clears awaitingCopy and cancelled and sets finishFlag, so once the finish response
     * completes, executeAfterResponse stops the service.
     */
    private boolean responseFinish(){
        Logger.logDebug(TAG, "responseFinish()");
        awaitingCopy = false;
        cancelled = false;
        finishFlag = true;
        boolean retVal = false;
        if(writeUriListFile(1)) {
            retVal = sendUriListFile();
        } else {
            retVal = false;
        }

        return retVal;
    }
    
    final boolean executeStopService(){
        // If an empty-list request is waiting, it is answered with finish right away. Otherwise
        // finishReqFlag makes the next request get finish, and message 7 is posted, delayed 12 s
        // when WifiUtility reports a soft AP address. It always returns true.
        Logger.logError(TAG, "executeStopService()");
        finishReqFlag = true;
        if(reqTimer != null) { //Request待ち受け中
            Logger.logError(TAG, "mReqTimer != null");
            responseFinish();
        } else{
        	try{
        		Logger.logError(TAG, "mReqTimer = null");
        		clearPendingMessages();
        		finishReqFlag = true;
                if(WifiUtility.isSoftApAddress(context)){
                	Logger.logError(TAG, "checkSoftApIpAddress = false");
                    handler.sendEmptyMessageDelayed(7, CHECKSOFTAP_DELAY);
                }else{
                	Logger.logError(TAG, "checkSoftApIpAddress = true");
                	handler.sendEmptyMessage(7);
                }
        	} catch(Exception e) {
                Logger.logError(TAG, "stopService Exception: " + e);
            }
        }
	    return true;
    }

    /**
     * Removes the file first, because File.delete fails on a folder that is not empty; the folder
     * stays if it holds other files. It always returns true.
     */
    private boolean deleteListFile() {
    	boolean retval = true;
        try {
            File quickagentlink_dir = new File(Environment.getExternalStorageDirectory(),
                                                    "QuickAgentLink");
            File finish_file = new File(quickagentlink_dir, "photeimportlist.txt");

            if (finish_file.exists()) {
            	finish_file.delete();
            }

            if(quickagentlink_dir.exists()){
            	quickagentlink_dir.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retval;
    }

    /**
     * Runs once per completed response. finishFlag stops the service. awaitingCopy means the list
     * itself was delivered, so share mode starts progress at totalCount. Any other response counts
     * one file.
     */
    final void executeAfterResponse(){
    	Logger.logDebug(TAG, "executeAfterResopnse()");
    	Logger.logDebug(TAG, "mFinishFlag:" + finishFlag + " mFinishReqFlag:" + finishReqFlag);
    	int cnt = 0;
    	if(finishFlag) {    //「LOGOUT」の通信終了
    		if(sendMode==SendMode.ModeEyeFi.ordinal() && finishReqFlag==true) { //HTTPサービス停止中
    			clearPendingMessages();
    			showNotice(R.string.eyefi_cancel);
    		}
            handler.removeMessages(7);
    		stopSelfSafely();

    	} else if(awaitingCopy) {    //「Login」の通信終了
    	    if(sendMode == SendMode.ModeSendPhote.ordinal()) {
                progressNotifier = new ProgressNotification(context);
                progressNotifier.start(totalCount);
            }
            awaitingCopy = false;
            cancelled = false;
            finishFlag = false;
    	} else {
    	    // With totalCount 3, the third counted response sets sentCount to 3 and completes the
    	    // progress. The count also rises outside share mode, where no progress is shown.
    	    cnt = sentCount + 1;
    	    sentCount = cnt;
            Logger.logDebug(TAG, "count:" + cnt);
            if(sendMode == SendMode.ModeSendPhote.ordinal() && progressNotifier != null) {
                progressNotifier.updateProgress(cnt);
                if(sentCount==totalCount) {
                    progressNotifier.complete(totalCount);
                }
            }
    	}
    }
    
    /**
     * If a request is waiting, its timer is cancelled and finish is answered. Otherwise the next
     * /urilist gets finish, and message 7 is posted after 12 s. It always returns true.
     */
    final boolean onPhotoCopyTimeout(){
        Logger.logDebug(TAG, "photeCopyTimeup()");
        if(reqTimer != null) { //Request待ち受け中
            Logger.logDebug(TAG, "mReqTimer != null");
            cancelUriReqTimer();
            responseFinish();
        } else{
            Logger.logDebug(TAG, "mReqTimer = null");
            finishReqFlag = true;
            handler.sendEmptyMessageDelayed(7, CHECKSOFTAP_DELAY);
        }
        return true;
    }
    
    private void clearPendingMessages()
    {
        // Message 7 is left alone here; executeAfterResponse removes it when the session finishes.
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.removeMessages(5);
        cancelUriReqTimer();
    }

    
    /**
     * Starts a new ImportListTask thread on each call and returns true even if starting it fails.
     */
    public boolean sendUriListFile(){
        Logger.logDebug(TAG, "sendUriListFile()");
        try {
            Thread t = new Thread(new ImportListTask(this));
            t.start();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    //==============================================================================================
    // Service Methods
    //==============================================================================================
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logDebug(TAG, "onCreate");
        // context must be set before initHttpServer and the notification code, which build their
        // intents with it.
        context = getApplicationContext();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(this);
		startTime = System.currentTimeMillis();
        extraTime = 0;
        totalExtraTime = 0;
        initHttpServer();
        stopReceiver = new SendFileControlReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE_BTN");
        filter.addAction("jp.co.welrirel.android.quickagent.SendFileService.EXTRA_TIME_INTENT");
        // The receiver handles the stop-button and extra-time actions until onDestroy unregisters
        // it.
        registerReceiver(stopReceiver, filter);
        // Runs in the foreground with a bare notification whose icon id is 0.
        startForeground(NOTIFY_ID, new Notification(0, "ticker", System.currentTimeMillis()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logDebug(TAG, "onDestroy");
        extraTime = 0;
        extraTime = 0;
        // The control file is deleted and timeouts are cleared before the server stops, so no
        // queued message or stale list outlives the session.
        this.deleteListFile();
        clearPendingMessages();
        getContentResolver().unregisterContentObserver(mediaObserver);
        
        try {
            stopService(new Intent(context, HTTPService.class));
        } catch (Exception e) {
            Logger.logDebug(TAG, "HTTPService Stop Exception:" + e);
        }
        if (stopReceiver != null) {
            try {
                unregisterReceiver(stopReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        try {
            Thread.sleep(500);
        }catch(Exception e){
            
        }
        try {
            WifiUtility.disconnectWifi(context);
        } catch (Exception e) {
            Logger.logDebug(TAG, "WifiUtility.disconnectWiFi Exception:" + e);
        }
        Intent intent = new Intent();
        intent.setAction("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE");
        // SendPhote registers for this action, so it hears that the service has ended.
        context.sendBroadcast(intent);
        stopForeground(true);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Logger.logDebug(TAG, "onStartCommand Received start id " + startId + ": " + intent);
        clearAllNotification();
        
        // The lists are static, so they are cleared so that no paths from an earlier session
        // remain.
        uriList.clear();
        mediaPaths.clear();
        savedUris.clear();
        
        // A sticky restart after the process was killed brings no intent, and so no mode.
        sendMode = intent != null ? intent.getIntExtra("send_mode", -1) : -1;
        if(sendMode==SendMode.ModeEyeFi.ordinal()) {
            // Missing extras default to -1; a missing ext_time is then ignored by startCopyTimer.
            long startTime = intent.getLongExtra("start_time", -1);
            int copyTime = intent.getIntExtra("copy_time", -1);
            int extTime = intent.getIntExtra("ext_time", -1);
            Logger.logDebug(TAG, "copy_time:" + copyTime);
            loadMediaPaths();
            startCopyTimer(startTime, copyTime, extTime);
        }else if(sendMode==SendMode.ModeSendPhote.ordinal()){
            ArrayList imageUris = (ArrayList)intent.getSerializableExtra("image_uris");
            String imagePath;
            uriList.clear();

            for(int cnt = 0; cnt < imageUris.size(); cnt++){
            	// Each URI is resolved to a file path, and empty results are skipped.
            	imagePath = CommonUtility.getFilePath(context, (Uri) imageUris.get(cnt));
                if(imagePath.equals("")==false) {
                    uriList.add(imagePath);
                }
            }
            // The first /urilist request must arrive within 10 s; receiveUriRequest removes this
            // message.
            handler.sendEmptyMessageDelayed(5, REQUEST_TIMEOUT);
            Logger.logDebug(TAG, "onStartCommand listUris; " + uriList);
        }else{
            // This branch is also taken after a sticky restart, so a restart with a null intent
            // stops the service again.
            sendMode = SendMode.None.ordinal();
            stopSelfSafely();
        }
        
        return START_STICKY;
    }
    
    //==============================================================================================
    // ContentObserver
    //==============================================================================================
    ContentObserver mediaObserver = new MediaChangeObserver(this, new Handler());
}
