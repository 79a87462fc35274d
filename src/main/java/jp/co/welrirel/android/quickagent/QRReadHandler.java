/*
 * Handles two message codes for the scan activity and ignores all others. Code 1 shows a throttled
 * toast with a string, such as the one QRReader.sendResult posts. Code 2 takes a list of
 * connection strings, puts it in the result intent and finishes the activity.
 */
package jp.co.welrirel.android.quickagent;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * QRコードスキャン画面ハンドラ
 *
 */
class QRReadHandler extends Handler {
    /**
     * QRコードスキャン画面
     */
    final QRReadActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity QRコードスキャン画面
     */
    QRReadHandler(final QRReadActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
        case 1:
            // Toast(QRコード未検出)表示
            Logger.logDebug("QRReadActivity", "QRReadUtility.MESSAGE_ID_DISPLAY_TOAST_TASK");
            if (msg.obj != null) {
                long currentTime = System.currentTimeMillis();
                // A value of -1 means no toast has shown yet; otherwise a toast shows only after
                // more than 4000 ms, so a message 3000 ms after one is dropped and one at 4500 ms
                // is shown.
                if (activity.lastToastTime == -1 || (currentTime - activity.lastToastTime) > 4000L) {
                    Toast.makeText(activity.context, (String) msg.obj, Toast.LENGTH_LONG).show(); // Toastメッセージ表示
                    activity.lastToastTime = System.currentTimeMillis();
                }
            }
            break;
        case 2:
            // 接続情報取得成功
            Logger.logDebug("QRReadActivity", "QRReadUtility.MESSAGE_ID_SUCCESS_QR_READ_TASK");
            // scanned stops a second queued result from setting the result and finishing the
            // activity again.
            if ((msg.obj != null) && (activity.scanned == false)) {
                ArrayList<String> softApInfos = (ArrayList<String>) msg.obj;
                Logger.logDebug("QRReadActivity", "softApInfos.size()=" + softApInfos.size() + "  QRReadUtility.LENGTH_SOFTAPINFO=5");
                // Lists of any other size are ignored, so scanning continues until a five-entry
                // list arrives.
                if (softApInfos.size() == 5) {
                    activity.scanned = true;
                    Intent intent = new Intent();
                    intent.putExtra("softap_infos", softApInfos);
                    activity.setResult(Activity.RESULT_CANCELED, intent);
                    activity.finish();
                }
            }
            break;
        default:
            break;
        }
    }
}
