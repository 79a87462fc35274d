/*
 * Handles the stop button on the copy screen. It broadcasts the SendFileService STOP_SERVICE_BTN
 * action and then opens AlertDialogActivity. The broadcast is sent before the activity starts, and
 * nothing waits for the service to respond.
 */
package jp.co.welrirel.android.quickagent;

import android.content.Intent;
import android.view.View;

class StopButtonClickListener implements View.OnClickListener
{
    final EyeFiPhoteCopy copy;

    StopButtonClickListener(final EyeFiPhoteCopy eyeFiPhoteCopy)
    {
        this.copy = eyeFiPhoteCopy;
    }

    /**
     * [機能] 停止ボタン押下時処理
     * [パラメータ] v ClickView
     * [戻り値] なし
     */
    @Override
    public void onClick(View v)
    {
        // 停止ブロードキャストを送信
        final Intent stopIntent = new Intent();
        stopIntent.setAction("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE_BTN");
        copy.context.sendBroadcast(stopIntent);

        // アラートダイアログ表示
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(copy.context, AlertDialogActivity.class);
        copy.startActivity(intent);
    }
}
