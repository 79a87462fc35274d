package jp.co.welrirel.android.quickagent;

/**
 * View ids cover 0x7f0b0000 through 0x7f0b0038 with no gaps. From titile_image2 onward they are
 * declared out of numeric order. findViewById matches on the value, so declaration order has no
 * effect, but changing a value breaks the lookup.
 */
public final class R$id {
		public static final int qrread_title                                      = 0x7f0b0000;
        public static final int qrread_usage1                                     = 0x7f0b0001;
        public static final int qrread_usage2                                     = 0x7f0b0002;
        public static final int qrread_caution                                    = 0x7f0b0003;
        public static final int qr_read_surface_preview                           = 0x7f0b0004;
        public static final int qr_read_iv_target_frame                           = 0x7f0b0005;
        public static final int linear_meeting                                    = 0x7f0b0006;
        public static final int meeting_background_image                          = 0x7f0b0007;
        public static final int tb_meeting_title                                  = 0x7f0b0008;
        /**
         * ScrollView here is the name of an id, not the widget class.
         */
        public static final int ScrollView                                        = 0x7f0b0009;
        public static final int meeting_content_layout                            = 0x7f0b000a;
        public static final int tb_meeting_content01                               = 0x7f0b000b;
        public static final int meeting_captions_layout                           = 0x7f0b000c;
        public static final int meeting_link_qrcode_button                        = 0x7f0b000d;
        public static final int meeting_link_nfc_button                           = 0x7f0b000e;
        public static final int meeting_nfc_explanation_up_btn                    = 0x7f0b000f;
        public static final int meeting_nfc_explanation_down_btn                  = 0x7f0b0010;
        public static final int meeting_explanation_nfc_layout                    = 0x7f0b0011;
        public static final int meeting_slave_explanation06_text                  = 0x7f0b0012;
        public static final int onetime_layout                                    = 0x7f0b0013;
        /**
         * onetime_ap_text (0x7f0b0015) and onetime_ap__text (0x7f0b0031) are separate ids. They
         * differ only by the doubled underscore, so do not merge them.
         */
        public static final int onetime_ap_checkbox                               = 0x7f0b0014;
        public static final int onetime_ap_text                                   = 0x7f0b0015;
        public static final int operation_explanation                             = 0x7f0b0016;
        public static final int operation_explanation_textView                    = 0x7f0b0017;
        public static final int operation_explanation_down_btn                    = 0x7f0b0018;
        public static final int operation_explanation_up_btn                      = 0x7f0b0019;
        public static final int ap_setting_text                                   = 0x7f0b001a;
        public static final int titile_image                                      = 0x7f0b001b;
        /**
         * SelectActivity.initList looks up its ListView by this id.
         */
        public static final int select_list                                       = 0x7f0b001c;
        public static final int titile_image1                                     = 0x7f0b001d;
        public static final int copy_time_btn                                     = 0x7f0b001e;
        /**
         * This value jumps to 0x7f0b0026. The ids 0x7f0b001f to 0x7f0b0025 are declared further
         * down, not skipped.
         */
        public static final int titile_image2                                     = 0x7f0b0026;
        public static final int end_copy_btn                                      = 0x7f0b0027;
        public static final int end_copy_line                                     = 0x7f0b0028;
        public static final int operation_explanation1_text                       = 0x7f0b0025;
        public static final int copy_extention_time_btn                           = 0x7f0b002a;
        public static final int operation_explanation4_text                       = 0x7f0b0029;
        public static final int copy_extention_btn                                = 0x7f0b002b;
        public static final int tb_meeting_content02                              = 0x7f0b0024;
        public static final int eyefi_link_qrcode_button                          = 0x7f0b001f;
        public static final int eyefi_link_nfc_button                             = 0x7f0b0020;
        public static final int eyefi_nfc_explanation_up_btn                      = 0x7f0b0021;
        public static final int eyefi_nfc_explanation_down_btn                    = 0x7f0b0022;
        public static final int eyefi_explanation_nfc_layout                      = 0x7f0b0023;
        public static final int sendphoto_link_qrcode_button                      = 0x7f0b002c;
        public static final int sendphoto_link_nfc_button                         = 0x7f0b002d;
        public static final int sendphoto_nfc_explanation_up_btn                  = 0x7f0b002e;
        public static final int sendphoto_nfc_explanation_down_btn                = 0x7f0b002f;
        public static final int sendphoto_explanation_nfc_layout                  = 0x7f0b0030;
        public static final int onetime_ap__text                                  = 0x7f0b0031;
        public static final int initial_manual_scrollView                         = 0x7f0b0032;
        public static final int initial_manual_webView                            = 0x7f0b0033;
        public static final int initial_manual_checkBox                           = 0x7f0b0034;
        public static final int cell_image                                        = 0x7f0b0035;
        public static final int cell_text                                         = 0x7f0b0036;
        public static final int cell_summary_text                                 = 0x7f0b0037;
        /**
         * This shares its name with R$string.action_settings but has a different type and value.
         * Always qualify it with the class.
         */
        public static final int action_settings                                   = 0x7f0b0038;
    }
