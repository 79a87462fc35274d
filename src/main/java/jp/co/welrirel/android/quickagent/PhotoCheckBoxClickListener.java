/*
 * Photo-screen OK listener that dismisses the dialog and, when its checkbox is ticked, saves
 * show_flag 1 in the show_init_dialog preferences.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

/**
 * [OK]が押された場合に呼び出されるリスナーです。
 */
class PhotoCheckBoxClickListener implements DialogInterface.OnClickListener {
    private final CheckBox checkBox;

    final QuickAgentPhote phote;

    /**
     * コンストラクタです。
     */
    PhotoCheckBoxClickListener(final QuickAgentPhote quickagentphote, final CheckBox checkbox) {
        phote = quickagentphote;
        checkBox = checkbox;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void onClick(final DialogInterface dialoginterface, final int i) {
        dialoginterface.dismiss();
        // A null checkbox, or one that is not ticked, stores nothing.
        if (checkBox != null && checkBox.isChecked()) {
            // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the flag is saved before
            // onClick returns.
            SharedPreferences sharedpreferences = phote.context.getSharedPreferences("show_init_dialog", 0);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt("show_flag", 1);
            editor.commit();
        }
    }
}
