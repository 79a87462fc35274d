/*
 * Reacts to the password-protection checkbox by switching the Wi-Fi security mode, republishing
 * the soft AP details over NFC and refreshing the shown connection info.
 */
package jp.co.welrirel.android.quickagent;

import android.view.View;
import android.widget.CheckBox;

/**
 * パスワード保護のチェックボックスがクリックされた場合に呼び出されるリスナーです。
 */
class CheckBoxClickListener implements View.OnClickListener {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    CheckBoxClickListener(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View view) {
        boolean isChecked = ((CheckBox)view).isChecked();
        
        // Checked gives security type 1 and unchecked gives 0; the same value goes to both
        // applyMode and setSoftApInfo.
        int securityType = isChecked ? 1 : 0;
        
        meeting.wifiUtility.applyMode(securityType);
        
        // Any role other than SLAVE, including NONE, counts as master here.
        boolean isMaster = meeting.role != MeetingRole.SLAVE;
        
        meeting.nfcUtility.setSoftApInfo(meeting.wifiUtility.getSsid(), meeting.wifiUtility.getPassword(), securityType, isMaster, true);
        
        meeting.updateConnectionInfo();
    }
}
