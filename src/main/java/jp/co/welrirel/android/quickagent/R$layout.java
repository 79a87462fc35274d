package jp.co.welrirel.android.quickagent;

/**
 * Layout ids follow the alphabetical order of the names. SelectActivity inflates activity_select
 * and passes listview to SelectItemAdapter.
 */
public final class R$layout {
		public static final int activity_qr_read                                  = 0x7f030000;
        public static final int activity_quick_agent_meeting                      = 0x7f030001;
        public static final int activity_quick_agent_phote                        = 0x7f030002;
        public static final int activity_quick_agent_phote_eyefi                  = 0x7f030003;
        public static final int activity_quick_agent_phote_eyefi_copy             = 0x7f030004;
        public static final int activity_quick_agent_phote_send                   = 0x7f030005;
        public static final int activity_select                                   = 0x7f030006;
        public static final int initial_manual                                    = 0x7f030007;
        public static final int listview                                          = 0x7f030008;
    }
