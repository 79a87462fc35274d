/*
 * Handles the extend button on the copy screen while SendFileService is running. It adds the
 * selected copy time to the stop timer, capped so that the service's extraTime plus the step stays
 * within 7,200,000 ms. The new end time is shown through updateTimeView, and the step goes to the
 * service as an EXTRA_TIME_INTENT broadcast with an ext_time extra. When the service is not
 * running, a tap does nothing.
 */
package jp.co.welrirel.android.quickagent;

import android.content.Intent;
import android.view.View;

class ExtendTimeClickListener implements View.OnClickListener
{
    final EyeFiPhoteCopy copy;

    ExtendTimeClickListener(final EyeFiPhoteCopy eyeFiPhoteCopy)
    {
        this.copy = eyeFiPhoteCopy;
    }

    /**
     * [機能] 延長ボタン押下処理
     * [パラメータ] v ClickView
     * [戻り値] なし
     */
    @Override
    public void onClick(View v)
    {
        // SendFileService実行中かどうかをチェック
        final boolean running
            = CommonUtility.isServiceRunning(copy.context,
                                              copy.getPackageName() + ".SendFileService");
        
        if (running)
        {
            Logger.logDebug("EyeFiPhoteCopy", "isServiceRunning:true");
            Logger.logDebug("EyeFiPhoteCopy", "SendFileService.mExtraTime:" + SendFileService.extraTime + " getCopyTimeItemToTime(mContext, getCopyTimeItem()):" + 
                EyeFiPhoteCopy.toCopyTimeMillis(copy.context, copy.getCopyTimeItem()));

            // The full step is taken when it fits, and the test is inclusive. For example,
            // extraTime 6,000,000 plus a 1,200,000 step gives exactly 7,200,000, which still
            // passes.
            if (7200000
                    >= (SendFileService.extraTime
                        + EyeFiPhoteCopy.toCopyTimeMillis(copy.context,
                                                          copy.getCopyTimeItem())))
            {
                // The shown end time is the base copyTimeMillis plus all extensions already
                // granted (totalExtraTime) plus this step. totalExtraTime and extraTime are
                // separate static counters on SendFileService.
                copy.updateTimeView(copy.copyTimeMillis
                                    + SendFileService.totalExtraTime
                                    + EyeFiPhoteCopy.toCopyTimeMillis(copy.context,
                                                                      copy.getCopyTimeItem()));
                // 停止時間延長ブロードキャストを送信
                final Intent intent = new Intent();
                intent.setAction("jp.co.welrirel.android.quickagent.SendFileService.EXTRA_TIME_INTENT");
                // ext_time carries the same millisecond step that was added to the display above,
                // so the screen and the service stay in step.
                intent.putExtra("ext_time",
                                EyeFiPhoteCopy.toCopyTimeMillis(copy.context,
                                                                copy.getCopyTimeItem()));
                copy.context.sendBroadcast(intent);
            }
            else
            {
                // Over the cap, only the remainder is granted. With extraTime 6,600,000 and a
                // 1,200,000 step, the sum 7,800,000 fails the test above, so 600,000 is shown and
                // sent. At or past 7,200,000 nothing is sent. The max_time message is shown in
                // either case.
                if (7200000 > SendFileService.extraTime)
                {
                    copy.updateTimeView(copy.copyTimeMillis
                        + SendFileService.totalExtraTime
                        + (7200000 - SendFileService.extraTime));
    
                    Logger.logDebug("EyeFiPhoteCopy", "strEyeFiExtTime" +
                        (7200000 - SendFileService.extraTime));
    
                    // 停止時間延長ブロードキャストを送信
                    final Intent intentMaxCount = new Intent();
                    intentMaxCount.setAction("jp.co.welrirel.android.quickagent.SendFileService.EXTRA_TIME_INTENT");
                    intentMaxCount.putExtra("ext_time",
                        (7200000 - SendFileService.extraTime));
                    copy.context.sendBroadcast(intentMaxCount);
                }

                // メッセージ設定
                CommonUtility.showMessageDialog(copy.context, R.string.max_time);
            }
        }
    }
}
