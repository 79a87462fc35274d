/*
 * Closes an AlertDialogActivity when the stop-service broadcast arrives, first dismissing the
 * activity's progress dialog through CommonUtility and then finishing the activity.
 */
package jp.co.welrirel.android.quickagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * サービス停止レシーバクラス
 */
public class StopServiceReceiver extends BroadcastReceiver {

    /**
     * AlertDialogActivity
     */
    final AlertDialogActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity Activity
     */
    public StopServiceReceiver(AlertDialogActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Only the one action string below is acted on, and any other action received here is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 登録したBroadcastのIntentの場合

        if (intent.getAction().equals("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE")) {
            Logger.logDebug("AlertDialogActivity",
                    "MyBroadcastReceiver#STOP_SERVICE_INTENT");

            // プログレスダイアログを破棄する
            CommonUtility.dismissProgressDialog(activity.progressDialog);

            // アクティビティを終了する
            activity.finish();
        }
    }

}
