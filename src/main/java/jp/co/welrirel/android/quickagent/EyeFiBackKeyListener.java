/*
 * Lets a dialog's Search or Back key cancel a Wi-Fi connection attempt by setting the shared
 * static flag WifiUtility.connectStop.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;
import android.view.KeyEvent;

class EyeFiBackKeyListener implements DialogInterface.OnKeyListener
{
    final EyeFiPhote phote;

    EyeFiBackKeyListener(final EyeFiPhote eyeFiPhote)
    {
        this.phote = eyeFiPhote;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // 検索キーまたは戻るキーで接続を中止する
        if(KeyEvent.KEYCODE_SEARCH == keyCode  || KeyEvent.KEYCODE_BACK == keyCode ){
            WifiUtility.connectStop = true;
        }
        // Returning false leaves the key unconsumed, so the dialog still handles it in its usual
        // way.
        return false;
    }
}
