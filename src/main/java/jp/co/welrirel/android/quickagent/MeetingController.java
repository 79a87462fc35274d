/*
 * Runs a local HTTP exchange for meeting setup. startServer restarts HTTPService on port 8080 with
 * external storage as the document root and registers one filter for /meeting_params and one for
 * /meeting_ack, each reporting to its own Handler. sendMeetingFile writes the mode, SSID and key
 * to QuickAgentLinkMeeting/meetinglist.txt and hands that path to the params filter on a new
 * thread; sendMeetingAck does the same through the ack filter. stopServer deletes the file and
 * stops the service. The running flag makes repeated starts or stops do nothing, and the filters
 * stay null until the first startServer.
 */
package jp.co.welrirel.android.quickagent;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;

import jp.gr.java_conf.nk74.http.HTTPService;

public class MeetingController {

    /**
     * Passed to the server as its buffer size: 1,048,576 bytes, which is 1 MiB.
     */
    private final int maxBodySize = 1048576;
    private final String  paramsPath    = "/meeting_params";
    private final String  ackPath       = "/meeting_ack";

    private Context       context;
    private Handler       paramsHandler;
    private Handler       ackHandler;
    private jp.gr.java_conf.nk74.http.ServerConfig server;
    /**
     * Guards startServer and stopServer. It is set only after the service start is requested, and
     * cleared before cleanup begins.
     */
    private boolean       running       = false;

    /**
     * Package-visible so the two send tasks can reach them. Each startServer replaces them with
     * new instances.
     */
    MeetingRequestFilter meetingParamsFilter;
    MeetingAckRequestFilter meetingAckFilter;

    public MeetingController(Context context, Handler paramsHandler, Handler ackHandler) {
        this.context        = context;
        this.paramsHandler  = paramsHandler;
        this.ackHandler     = ackHandler;
    }

    /**
     * Overwrites any existing file. Returns false when any step throws, for example when external
     * storage cannot be written.
     */
    private boolean createMeetingFile(String ssid, String key, boolean isMaster){
        Logger.logDebug("HTTPMeetingController", "createMeetingFile() ssid:" + ssid + "  isMaster:" + isMaster);

        FileOutputStream outputStream = null;
        try {
            File infoDir = new File(Environment.getExternalStorageDirectory(),"QuickAgentLinkMeeting");
            if (!infoDir.exists()) {
                infoDir.mkdirs();
            }
            File infoFile = new File(infoDir, "meetinglist.txt");
            outputStream = new FileOutputStream(infoFile);

            // モード指定
            String mode;
            // The first line is the role flag, "0" for master and "1" otherwise, and every line
            // ends in CRLF. For ssid "Net", key "k" and a master, the file holds 0, Net and k on
            // three lines.
            if (isMaster){
                mode = "0" + "\r\n";
            } else {
                mode = "1" + "\r\n";
            }
            // getBytes without a charset uses the platform default encoding, so an SSID or key is
            // written in that encoding.
            outputStream.write(mode.getBytes());

            String info = ssid + "\r\n" + key  + "\r\n";
            outputStream.write(info.getBytes());

            // The finally block closes the stream a second time and ignores any exception from it;
            // FileOutputStream accepts a repeated close.
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try { if (outputStream != null) outputStream.close(); } catch (Exception e) { }
        }
        return true;
    }

    /**
     * Deletes the file, then the directory. File.delete on a directory succeeds only when it is
     * empty, so other files in it keep the directory in place. Always returns true.
     */
    private boolean deleteMeetingFile(){
        Logger.logDebug("HTTPMeetingController", "deleteMeetingFile()");

        try {
            File infoDir = new File(Environment.getExternalStorageDirectory(),"QuickAgentLinkMeeting");
            File inputFile = new File(infoDir, "meetinglist.txt");

            if(inputFile.exists()){
                inputFile.delete();
            }
            if (infoDir.exists()) {
                infoDir.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Called only from finalize, so the server is stopped when the collector finalizes this
     * controller.
     */
    private void destroy(){
        Logger.logDebug("HTTPMeetingController", "destruction()");

        stopServer();
    }

    public void startServer(){
        if(!running){
            try {
                // Stops any running instance so the start below begins it anew after the
                // configuration. A failure here is only logged.
                context.stopService(new Intent(context, HTTPService.class));
            } catch (Exception e) {
                Logger.logDebug("HTTPMeetingController", "stopService Exception:" + e);
            }

            // The config comes from a static accessor on HTTPService and is filled in before the
            // service is started.
            server = HTTPService.getConfig();
            meetingParamsFilter = new MeetingRequestFilter(paramsHandler);
            meetingAckFilter = new MeetingAckRequestFilter(ackHandler);
            server.setPort(8080);
            server.setDocumentRoot(Environment.getExternalStorageDirectory());
            server.setBufferSize(maxBodySize);
            server.addHandler(paramsPath, meetingParamsFilter);
            server.addHandler(ackPath, meetingAckFilter);
            context.startService(new Intent(context, HTTPService.class));
            running = true;
        }
    }

    /**
     * Returns false only when writing the file fails. A failure to start the thread is logged and
     * still returns true.
     */
    public boolean sendMeetingFile(String ssid, String key, boolean isMaster){
        Logger.logDebug("HTTPMeetingController", "sendMeetingFile()");

        boolean ret = false;
        if(createMeetingFile(ssid, key, isMaster)){
            try {
                // meetingParamsFilter is null unless startServer has run, and the task
                // dereferences it.
                new Thread(new MeetingParamsSendTask(this)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = true;
        }
        return ret;
    }

    public void stopServer(){
        if(running){
            // Cleared first so that repeated calls skip the cleanup.
            running = false;
            deleteMeetingFile();

            try {
                context.stopService(new Intent(context, HTTPService.class));
            } catch (Exception e) {
                Logger.logDebug("HTTPMeetingController", "HTTPService Stop Exception:" + e);
            }
        }
    }

    /**
     * Always returns true, even when starting the thread throws.
     */
    public boolean sendMeetingAck(){
        boolean ret = false;
        try {
            new Thread(new MeetingAckSendTask(this)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ret = true;
        return ret;
    }

    /**
     * super.finalize runs first, and the finally block makes sure destroy runs even if it throws.
     */
    @Override
    protected void finalize() throws Throwable {
        try{
            super.finalize();
         }finally{
            destroy();
         }
    }

}
