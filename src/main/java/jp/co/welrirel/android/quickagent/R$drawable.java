package jp.co.welrirel.android.quickagent;

/**
 * Drawable ids rise with the alphabetical order of the names, from 0x7f020000 to 0x7f020021.
 * Adding a name in the middle shifts every later id when the table is generated, so code must use
 * these constants and never literal values.
 */
public final class R$drawable {
        public static final int btn_ap_setting_down                   = 0x7f020000;
        public static final int btn_ap_setting_down_pressed           = 0x7f020001;
        public static final int btn_ap_setting_up                     = 0x7f020002;
        public static final int btn_ap_setting_up_pressed             = 0x7f020003;
        public static final int camera_btn_action                      = 0x7f020004;
        public static final int copy_time_btn_action                   = 0x7f020005;
        public static final int down_btn_action                        = 0x7f020006;
        public static final int ic_ap_setting                          = 0x7f020007;
        public static final int ic_background                          = 0x7f020008;
        public static final int ic_eyefi_normal                        = 0x7f020009;
        public static final int ic_eyefi_pressed                       = 0x7f02000a;
        /**
         * The ready and running images each come in a _1 and _2 pair. Only running_2 has a pressed
         * variant.
         */
        public static final int ic_eyefi_ready_1                       = 0x7f02000b;
        public static final int ic_eyefi_ready_2                       = 0x7f02000c;
        public static final int ic_eyefi_running_1                     = 0x7f02000d;
        public static final int ic_eyefi_running_2                     = 0x7f02000e;
        public static final int ic_eyefi_running_2_pressed             = 0x7f02000f;
        public static final int ic_launcher                            = 0x7f020010;
        public static final int ic_launcher_quickagentlink_notify      = 0x7f020011;
        public static final int ic_meeting                             = 0x7f020012;
        public static final int ic_meeting_client_image                = 0x7f020013;
        public static final int ic_meeting_host_image                  = 0x7f020014;
        /**
         * ic_meeting_small is 0x7f020015 and ic_photo_small is 0x7f02001d. SelectActivity.initList
         * uses both as the icons for its two list entries.
         */
        public static final int ic_meeting_small                       = 0x7f020015;
        public static final int ic_nfc_howto_down                      = 0x7f020016;
        public static final int ic_nfc_howto_up                        = 0x7f020017;
        public static final int ic_phote_eyefi                         = 0x7f020018;
        public static final int ic_phote_send                          = 0x7f020019;
        public static final int ic_phote_send_image                    = 0x7f02001a;
        public static final int ic_photo                               = 0x7f02001b;
        public static final int ic_photo_select_image                  = 0x7f02001c;
        public static final int ic_photo_small                         = 0x7f02001d;
        public static final int ic_select                              = 0x7f02001e;
        public static final int ic_select_image                        = 0x7f02001f;
        public static final int target_frame_barcode                   = 0x7f020020;
        public static final int up_btn_action                          = 0x7f020021;
    }
