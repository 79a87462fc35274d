/*
 * Thin wrappers over android.util.Log. The debug and info methods are empty, so only errors are
 * written. logException logs the message with the connection's description and prints a stack
 * trace unless the message names a reset, a broken pipe or a timeout.
 */
package jp.gr.java_conf.nk74.http;

import android.util.Log;

class Logger {
    static void logDebug(String tag, String mes){
    }

    static void logInfo(String tag, String mes){
    }

    static void logError(String tag, String mes){
        Log.e(tag, "ERROR: " + mes);
    }

    static void logException(String tag, Exception e, ClientConnection conn) {
        String msg = e.getMessage();
        logError(tag, msg+"\n    "+conn);
        // Common connection drops are logged without a stack trace
        if ( msg == null
		 || ( msg.contains(
                "recvfrom failed: ECONNRESET (Connection reset by peer") == false
		 && msg.contains(
				 "sendto failed: EPIPE (Broken pipe)") == false
		 && msg.contains(
				 "recvfrom failed: ETIMEDOUT (Connection timed out)") == false ) ) {
            e.printStackTrace();
        }
    }
}
