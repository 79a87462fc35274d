/*
 * Receiver tied to an EyeFiPhoteCopy screen that reacts only to the SendFileService STOP_SERVICE
 * action. It points the received intent at QuickAgentPhote, starts that activity and finishes the
 * copy screen. Any other action is ignored.
 */
package jp.co.welrirel.android.quickagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CopyStopServiceReceiver extends BroadcastReceiver
{
    final EyeFiPhoteCopy copy;

    public CopyStopServiceReceiver(final EyeFiPhoteCopy eyeFiPhoteCopy)
    {
        this.copy = eyeFiPhoteCopy;
    }

    /**
     * 
     * [機能] Intentを受け取る
     * [パラメータ] context Context
     *              intent Intent
     * [戻り値] なし
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        final String action = intent.getAction();

        if(action.equals("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE"))
        {
            Logger.logDebug("EyeFiPhoteCopy", "MyBroadcastReceiver#STOP_SERVICE_INTENT");

            // The received intent is reused as the launch intent, so any extras it carries reach
            // QuickAgentPhote.
            intent.setClass(copy.context, QuickAgentPhote.class);
            copy.startActivity(intent);
            copy.finish();
        }
    }
}
