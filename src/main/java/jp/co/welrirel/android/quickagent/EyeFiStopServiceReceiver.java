/*
 * Receiver tied to an EyeFiPhote screen that acts only on the SendFileService STOP_SERVICE action.
 * It reuses the received intent to start QuickAgentPhote and then finishes the EyeFiPhote screen.
 * Other actions are ignored.
 */
package jp.co.welrirel.android.quickagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EyeFiStopServiceReceiver extends BroadcastReceiver {
    final EyeFiPhote phote;

    public EyeFiStopServiceReceiver(final EyeFiPhote eyeFiPhote) {
        this.phote = eyeFiPhote;
    }

    /**
     * 
     * [機能] Intentを受け取る [パラメータ] context Context intent Intent
     * [戻り値] なし
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if (action.equals("jp.co.welrirel.android.quickagent.SendFileService.STOP_SERVICE")) {
            Logger.logDebug("EyeFiPhote", "MyBroadcastReceiver#STOP_SERVICE_INTENT");

            intent.setClass(phote.context, QuickAgentPhote.class);
            phote.startActivity(intent);
            phote.finish();
        }
    }
}
