/*
 * Meeting-screen OK listener that dismisses the dialog and, when the checkbox is ticked, saves
 * show_flag 1 in show_init_dialog, the same file and key that PhotoCheckBoxClickListener writes.
 */
package jp.co.welrirel.android.quickagent;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

/**
 * [OK]が押された場合に呼び出されるリスナーです。
 */
class SaveShowFlagClickListener implements DialogInterface.OnClickListener {
    private final CheckBox checkBox;

    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    SaveShowFlagClickListener(final QuickAgentMeeting quickagentmeeting, final CheckBox checkbox) {
        meeting = quickagentmeeting;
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
            // Mode 0 is MODE_PRIVATE; commit writes the value before onClick returns.
            SharedPreferences sharedpreferences = meeting.appContext.getSharedPreferences("show_init_dialog", 0);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt("show_flag", 1);
            editor.commit();
        }
    }
}
