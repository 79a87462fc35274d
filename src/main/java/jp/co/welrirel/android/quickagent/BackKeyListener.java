/*
 * Progress-dialog key listener that raises the shared static WifiUtility.connectStop flag when
 * search or back is pressed; the connect runnables read that flag to abandon their work.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 進捗ダイアログで検索キーまたは戻るキーが押された際に接続を中止させるリスナーです。
 */
class BackKeyListener implements DialogInterface.OnKeyListener {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    BackKeyListener(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public boolean onKey(final DialogInterface dialoginterface, final int i, final KeyEvent event) {
        if (KeyEvent.KEYCODE_SEARCH == i) {
            WifiUtility.connectStop = true;
        }
        if (KeyEvent.KEYCODE_BACK == i) {
           WifiUtility.connectStop = true;
        }
        // Returning false leaves the key unconsumed, so the dialog still handles it as usual.
        return false;
    }
}
