package jp.co.welrirel.android.quickagent;

public final class R {
/**
 * Array resource ids; each value must match the packaged resource table.
 */
public static final class array {
        public static final int CopyTime_Item_String_List              = 0x7f050000;
        public static final int CopyTime_Item_Time_List                = 0x7f050001;
        public static final int copy_time_millis = 0x7f050002;
        public static final int copy_time_string = 0x7f050003;
    }
/**
 * No attribute resources are declared, so this class holds no ids.
 */
public static final class attr {
    }
/**
 * Color ids run without gaps from 0x7f060000 to 0x7f06000f. Each value must equal the id in the
 * packaged resource table, so look colors up through these constants, never through literal
 * numbers.
 */
public static final class color {
		public static final int white                                             = 0x7f060000;
        public static final int blue                                              = 0x7f060001;
        public static final int gray                                              = 0x7f060002;
        public static final int dark                                              = 0x7f060003;
        public static final int black                                             = 0x7f060004;
        public static final int red                                               = 0x7f060005;
        public static final int green                                             = 0x7f060006;
        public static final int yellow                                            = 0x7f060007;
        public static final int horizontal_line                                   = 0x7f060008;
        public static final int transparent                                       = 0x7f060009;
        public static final int initial_manual_text_color                         = 0x7f06000a;
        public static final int phote_execute_text_color                          = 0x7f06000b;
        /**
         * The list colors come as enable and disable states, with separate disable colors for the
         * title and the summary text.
         */
        public static final int phote_execute_list_enable_color                   = 0x7f06000c;
        public static final int phote_execute_list_disable_color                  = 0x7f06000d;
        public static final int phote_execute_list_title_disable_color            = 0x7f06000e;
        public static final int phote_execute_list_summary_disable_color           = 0x7f06000f;
        public static final int Meeting_highlight_lwr_txt = 0x7f060010;
        public static final int Meeting_highlight_txt = 0x7f060011;
        public static final int Meeting_selected_txt = 0x7f060012;
        public static final int Meeting_unselected_txt = 0x7f060013;
    }
/**
 * Dimension ids run from 0x7f070000 to 0x7f07000c. They are ids, not sizes: read the actual size
 * through Resources so it scales with the display density.
 */
public static final class dimen {
		public static final int activity_horizontal_margin                        = 0x7f070000;
		public static final int activity_vertical_margin                          = 0x7f070001;
		public static final int operation_explanation_text_width                  = 0x7f070002;
		public static final int large_text_size                                   = 0x7f070003;
		public static final int normal_text_size                                  = 0x7f070004;
		public static final int small_text_size                                   = 0x7f070005;
		public static final int reader_barcode_focus_frame                        = 0x7f070006;
		public static final int link_start_button_width                           = 0x7f070007;
		public static final int ic_select_height                                  = 0x7f070008;
		public static final int large_explanation_text_size                       = 0x7f070009;
		public static final int normal_explanation_text_size                      = 0x7f07000a;
		public static final int small_explanation_text_size                       = 0x7f07000b;
		public static final int mini_explanation_text_size                        = 0x7f07000c;
    }
/**
 * Drawable ids rise with the alphabetical order of the names, from 0x7f020000 to 0x7f020021.
 * Adding a name in the middle shifts every later id when the table is generated, so code must use
 * these constants and never literal values.
 */
public static final class drawable {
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
        public static final int ic_eyefi_copy = 0x7f020022;
        public static final int ic_photemail = 0x7f020023;
        public static final int notify_icon = 0x7f020024;
        public static final int qa_photo_icon = 0x7f020025;
        public static final int qa_photo_notify_icon = 0x7f020026;
        public static final int sharp_logo = 0x7f020027;
    }
/**
 * View ids cover 0x7f0b0000 through 0x7f0b0038 with no gaps. From titile_image2 onward they are
 * declared out of numeric order. findViewById matches on the value, so declaration order has no
 * effect, but changing a value breaks the lookup.
 */
public static final class id {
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
         * This shares its name with R.string.action_settings but has a different type and value.
         * Always qualify it with the class.
         */
        public static final int action_settings                                   = 0x7f0b0038;
        public static final int P2PLinkLayout = 0x7f0b0039;
        public static final int QRImageView = 0x7f0b003a;
        public static final int SoftAPButton = 0x7f0b003b;
        public static final int StartSoftApButton = 0x7f0b003c;
        public static final int StopSoftApButton = 0x7f0b003d;
        public static final int btn_launch_qr = 0x7f0b003e;
        public static final int btn_toggle_mode = 0x7f0b003f;
        public static final int button_time = 0x7f0b0040;
        public static final int chbx_autoconfig = 0x7f0b0041;
        public static final int copy_end_time = 0x7f0b0042;
        public static final int copy_opener = 0x7f0b0043;
        public static final int copy_stop = 0x7f0b0044;
        public static final int copy_time_extender = 0x7f0b0045;
        public static final int copy_time_switcher = 0x7f0b0046;
        public static final int dialog_how_to_use_checkbox = 0x7f0b0047;
        public static final int dialog_how_to_use_server = 0x7f0b0048;
        public static final int dummyQRImageView = 0x7f0b0049;
        public static final int howto_image_1 = 0x7f0b004a;
        public static final int howto_image_2 = 0x7f0b004b;
        public static final int icon = 0x7f0b004c;
        public static final int img_pushicon = 0x7f0b004d;
        public static final int img_qr_opener = 0x7f0b004e;
        public static final int lower = 0x7f0b004f;
        public static final int meeting_connect_button_progress = 0x7f0b0050;
        public static final int meeting_connect_icon_1 = 0x7f0b0051;
        public static final int meeting_connect_icon_2 = 0x7f0b0052;
        public static final int meeting_connect_waiting_msg = 0x7f0b0053;
        public static final int meeting_connect_waiting_msg_content = 0x7f0b0054;
        public static final int meeting_connect_waiting_msg_title = 0x7f0b0055;
        public static final int meeting_connect_wave = 0x7f0b0056;
        public static final int meeting_connecting_imgs = 0x7f0b0057;
        public static final int meeting_connection_info = 0x7f0b0058;
        public static final int meeting_help_checkbox = 0x7f0b0059;
        public static final int meeting_qr_desc = 0x7f0b005a;
        public static final int meeting_qr_first = 0x7f0b005b;
        public static final int meeting_qr_image = 0x7f0b005c;
        public static final int meeting_qr_load_button = 0x7f0b005d;
        public static final int meeting_qr_second = 0x7f0b005e;
        public static final int meeting_qr_third = 0x7f0b005f;
        public static final int message1 = 0x7f0b0060;
        public static final int message2 = 0x7f0b0061;
        public static final int message3 = 0x7f0b0062;
        public static final int photo_list = 0x7f0b0063;
        public static final int section_time = 0x7f0b0064;
        public static final int surfaceView1 = 0x7f0b0065;
        public static final int tv_copy_info = 0x7f0b0066;
        public static final int tv_copy_time = 0x7f0b0067;
        public static final int upper = 0x7f0b0068;
    }
/**
 * Layout ids follow the alphabetical order of the names. SelectActivity inflates activity_select
 * and passes listview to SelectItemAdapter.
 */
public static final class layout {
		public static final int activity_qr_read                                  = 0x7f030000;
        public static final int activity_quick_agent_meeting                      = 0x7f030001;
        public static final int activity_quick_agent_phote                        = 0x7f030002;
        public static final int activity_quick_agent_phote_eyefi                  = 0x7f030003;
        public static final int activity_quick_agent_phote_eyefi_copy             = 0x7f030004;
        public static final int activity_quick_agent_phote_send                   = 0x7f030005;
        public static final int activity_select                                   = 0x7f030006;
        public static final int initial_manual                                    = 0x7f030007;
        public static final int listview                                          = 0x7f030008;
        public static final int activity_eyefi_phote = 0x7f030009;
        public static final int activity_eyefi_phote_copying = 0x7f03000a;
        public static final int activity_qr_read2 = 0x7f03000b;
        public static final int dialog_how_to_use = 0x7f03000c;
        public static final int meeting_qr = 0x7f03000d;
        public static final int meeting_share = 0x7f03000e;
        public static final int p2p_wifi = 0x7f03000f;
        public static final int photo_list_item = 0x7f030010;
        public static final int photo_top = 0x7f030011;
        public static final int two_line_list_item = 0x7f030012;
    }
public static final class menu {
		/**
		 * The only menu resource, at 0x7f0a0000.
		 */
		public static final int quick_agent_meeting                               = 0x7f0a0000;
    }
public static final class raw {
		/**
		 * Raw resource ids, 0x7f040000 to 0x7f040002, one per file.
		 */
		public static final int initial_meeting_manual                            = 0x7f040000;
        public static final int initial_phote_manual                              = 0x7f040001;
        public static final int manual                                            = 0x7f040002;
    }
/**
 * String resource ids. Each constant must equal the id in the packaged resource table. The value
 * selects the string, not its place in this file, so moving declarations is harmless but editing a
 * value shows a different string or none.
 */
public static final class string {
        /** Application name.
         *
         */
        public static final int app_name               = 0x7f080000;

        /** Setting menu.
         *
         */
        public static final int action_settings        = 0x7f080001;

        /** Quick Agent Menu Setting howto.
         *
         */
        public static final int Menu_List_Setting_Howto = 0x7f080002;

        /**
         * These constants are referenced exactly as spelled, including the mixed case. Renaming
         * one here changes only the Java references, not the resource itself.
         */
        public static final int DialogTitle_Initial_Meeting_Manual_TiTle = 0x7f080003;
        public static final int DialogTitle_Initial_Phote_Manual_TiTle = 0x7f080004;
        public static final int DialogMessage_Initial_Manual_Hidden = 0x7f080005;
        public static final int DialogButton_Initial_Manual_OK = 0x7f080006;
        public static final int Select_List_Main_Title = 0x7f080007;

        /** Quick Agent Menu MEETING Title.
         *
         */
        public static final int Select_List_Meeting_Title = 0x7f080008;

        /** Quick Agent Menu MEETING Summary.
         *
         */
        public static final int Select_List_Meeting_Summary = 0x7f080009;

        /** Quick Agent Menu PHOTE Title.
         *
         */
        public static final int Select_List_Phote_Title = 0x7f08000a;

        /** Quick Agent Menu PHOTE Title Summary.
         *
         */
        public static final int Select_List_Phote_Summary = 0x7f08000b;

        /**
         * SelectActivity.isNetworkReady shows this in a dialog when NFC is present but disabled,
         * or when Wi-Fi is off.
         */
        public static final int Select_Device_Setting_Error = 0x7f08000c;
        /**
         * The next declared id is 0x7f08001c. The Slave block (0x7f08001c–0x7f080021) comes before
         * the Master block (0x7f08000e–0x7f08001b), so the file order does not follow the numbers.
         */
        public static final int Select_TopExplanation_Content = 0x7f08000d;

        /** Quick Agent Meeting Top Explanation Content 01.
         *
         */
        public static final int Slave_TopExplanation_Content01 = 0x7f08001c;

        /** Quick Agent Meeting Top Explanation Content 02.
         *
         */
        public static final int Slave_TopExplanation_Content02 = 0x7f08001d;

        /** Quick Agent Meeting Top Explanation Content 03.
         *
         */
        public static final int Slave_TopExplanation_Content03 = 0x7f08001e;

        /** Quick Agent Meeting Top Explanation Content 04.
         *
         */
        public static final int Slave_TopExplanation_Content04 = 0x7f08001f;

        /** Quick Agent Meeting Top Explanation Content 05.
         *
         */
        public static final int Slave_TopExplanation_Content05 = 0x7f080020;

        /** Quick Agent Meeting Top Explanation Content 06.
         *
         */
        public static final int Slave_TopExplanation_Content06 = 0x7f080021;

        /** Quick Agent Meeting Menu Top Explanation Content 01.
         *
         */
        public static final int Master_TopExplanation_Content01 = 0x7f08000e;

        /** Quick Agent Meeting Menu Top Explanation Content 02.
         *
         */
        public static final int Master_TopExplanation_Content02 = 0x7f08000f;

        /** Quick Agent Meeting Menu Top Explanation Content 03.
         *
         */
        public static final int Master_TopExplanation_Content03 = 0x7f080010;

        /** Quick Agent Meeting Menu Top Explanation Content 04.
         *
         */
        public static final int Master_TopExplanation_Content04 = 0x7f080011;

        /** Quick Agent Meeting Menu Top Explanation Content 05.
         *
         */
        public static final int Master_TopExplanation_Content05 = 0x7f080012;

        /** Quick Agent Meeting Menu Top Explanation Caption01.
         *
         */
        public static final int Master_TopExplanation_Caption_QR = 0x7f080013;

        /** Quick Agent Meeting Menu Top Explanation Caption02.
         *
         */
        public static final int Master_TopExplanation_Caption_NFC = 0x7f080014;

        /** Quick Agent Meeting Menu Top Explanation QR Button String.
         *
         */
        public static final int Master_TopExplanation_Button_QR = 0x7f080015;

        /** Quick Agent Meeting Menu Top AP Explanation Text.
         *
         */
        public static final int Master_Setup_Ap_Explanation = 0x7f080016;

        /** Quick Agent Meeting Menu One Time AP Start Title.
         *
         */
        public static final int Master_OneTime_Ap_Text = 0x7f080017;

        /** Quick Agent Meeting Menu One Time AP AP mode.
         *
         */
        public static final int Master_OneTime_AP_Text = 0x7f080018;

        /** Quick Agent Meeting Menu Setup AP SSID.
         *
         */
        public static final int Master_Ap_Ssid_settting = 0x7f080019;

        /** Quick Agent Meeting Menu Setup AP Password.
         *
         */
        public static final int Master_Ap_password_settting = 0x7f08001a;

        /** Quick Agent Application Exit Button.
         *
         */
        public static final int Exit_application_button = 0x7f08001b;

        /** Progress Bar Setting now...
         *
         */
        public static final int ProgressBar_Setting_Message = 0x7f080026;

        /** Progress Bar Waiting server...
         *
         */
        public static final int ProgressBar_Waiting_Message = 0x7f080027;

        /**
         * This is 0x7f080028, right after the progress ids 0x7f080026 and 0x7f080027. The exit
         * dialog ids declared below fill 0x7f080022–0x7f080025.
         */
        public static final int Photo_Select_TopExplanation_Content = 0x7f080028;

        /** Dialog Application Exit Confirm Title.
         *
         */
        public static final int DialogTitle_Exit_Confirm = 0x7f080022;

        /** Dialog Application Exit Confirm Message.
         *
         */
        public static final int DialogTitle_Exit_Confirm_Message = 0x7f080023;

        /** Exit application OK Button.
         *
         */
        public static final int DialogTitle_Exit_Button_OK = 0x7f080024;

        /** Exit application Cancel Button.
         *
         */
        public static final int DialogTitle_Exit_Button_Cancel = 0x7f080025;

        /**
         * The SendPhoto block 0x7f080034–0x7f08003f is declared before the EyFi_Ready block
         * 0x7f080029–0x7f08002f. SendPhoto and SendPhote are both live prefixes, so use each
         * exactly as written.
         */
        public static final int SendPhoto_TopExplanation_Content01 = 0x7f080034;
        public static final int SendPhoto_TopExplanation_Content02 = 0x7f080035;
        public static final int SendPhoto_TopExplanation_Content03 = 0x7f080036;
        public static final int SendPhoto_TopExplanation_Content04 = 0x7f080037;
        public static final int SendPhoto_TopExplanation_Content05 = 0x7f080038;
        public static final int SendPhoto_TopExplanation_Content06 = 0x7f080039;
        public static final int SendPhoto_TopExplanation_Caption_QR = 0x7f08003a;
        public static final int SendPhoto_TopExplanation_Caption_NFC = 0x7f08003b;
        /**
         * Titles and summaries are interleaved by value: both titles come first (0x7f08003c,
         * 0x7f08003d), then both summaries (0x7f08003e, 0x7f08003f).
         */
        public static final int EyFi_Button_Title_Text = 0x7f08003c;
        public static final int SendPhote_Button_Title_Text = 0x7f08003d;
        public static final int EyFi_Button_Summary_Text = 0x7f08003e;
        public static final int SendPhote_Button_Summary_Text = 0x7f08003f;

        /**
         * Seven content strings take 0x7f080029–0x7f08002f. Their QR and NFC captions follow at
         * 0x7f080030 and 0x7f080031.
         */
        public static final int EyFi_Ready_TopExplanation_Content01 = 0x7f080029;
        public static final int EyFi_Ready_TopExplanation_Content02 = 0x7f08002a;
        public static final int EyFi_Ready_TopExplanation_Content03 = 0x7f08002b;
        public static final int EyFi_Ready_TopExplanation_Content04 = 0x7f08002c;
        public static final int EyFi_Ready_TopExplanation_Content05 = 0x7f08002d;
        public static final int EyFi_Ready_TopExplanation_Content06 = 0x7f08002e;
        public static final int EyFi_Ready_TopExplanation_Content07 = 0x7f08002f;

        /** EyeFi Ready Explanation 01 Caption 01.
         *
         */
        public static final int EyFi_Ready_TopExplanation_Caption_QR = 0x7f080030;

        /** EyeFi Ready Explanation 01 Caption 02.
         *
         */
        public static final int EyFi_Ready_TopExplanation_Caption_NFC = 0x7f080031;

        /**
         * These two take 0x7f080032 and 0x7f080033, which closes the gap just before the SendPhoto
         * block at 0x7f080034.
         */
        public static final int EyFi_Running_TopExplanation_Content01 = 0x7f080032;
        public static final int EyFi_Running_TopExplanation_Content02 = 0x7f080033;

        /** EyeFi Explanation 01.
         *
         */
        public static final int EyeFi_Operation_Explanation1_Deteil = 0x7f080040;

        /** EyeFi Explanation 02.
         *
         */
        public static final int EyeFi_Operation_Explanation2_Deteil = 0x7f080041;

        /**
         * The EyeFi prefix used from here on is distinct from the EyFi prefix above. Both exist,
         * and each constant must be spelled the way it is declared.
         */
        public static final int EyeFi_Operation_AP_CheckBox = 0x7f080042;
        public static final int EyeFi_Operation_AP_Text = 0x7f080043;

        /** Copy Time txt 01.
         *
         */
        public static final int EyeFi_Copy_Time = 0x7f080044;

        /** Copy Time Cancel 01.
         *
         */
        public static final int EyeFi_Copy_Cancel = 0x7f080045;

        /**
         * 0x7f080046 and 0x7f080047 hold the executing texts for the two photo modes, one each.
         */
        public static final int EyeFi_Executeing_Text = 0x7f080046;
        public static final int SendPhote_Executeing_Text = 0x7f080047;

        /** EyeFi Running Notify.
         *
         */
        public static final int NotificationList_Extention_Kick = 0x7f080048;

        /** EyeFi Stop Notify.
         *
         */
        public static final int NotificationList_Extention_End  = 0x7f080049;

        /** Send Photo Error Notify.
         *
         */
        public static final int NotificationList_PhoteSend_Error  = 0x7f08004a;

        /** Send Photo Not Found Photo File Error Notify.
         *
         */
        public static final int NotificationList_PhoteSend_NotFound_Error  = 0x7f08004b;

        /** EyeFi Top Extantion End Button Text.
         *
         */
        public static final int EyeFi_End_Button_Text  = 0x7f08004c;

        /** EyeFi Top Extantion Explanation Text.
         *
         */
        public static final int EyeFi_Extention_Text  = 0x7f08004d;

        /** EyeFi Top Extantion Button Text.
         *
         */
        public static final int EyeFi_Extention_Button_Text  = 0x7f08004e;

        /** EyeFi Packet Send Running Copy Note 01.
         *
         */
        public static final int EyeFi_Copying_Operation_Explanation1_Deteil  = 0x7f08004f;

        /** EyeFi Packet Send Running Copy Note 02.
         *
         */
        public static final int EyeFi_Copying_Operation_Explanation2_Deteil  = 0x7f080050;

        /** EyeFi Packet Send Running Copy Note 03.
         *
         */
        public static final int EyeFi_Copying_Operation_Explanation3_Deteil  = 0x7f080051;

        /** EyeFi Packet Send Running Copy Note 04.
         *
         */
        public static final int EyeFi_Copying_Operation_Explanation4_Deteil  = 0x7f080052;

        /** EyeFi Packet Send Running Copy Note 05.
         *
         */
        public static final int EyeFi_Copying_Operation_Explanation5_Deteil  = 0x7f080053;

        /** Send Photo Packet Send Running Copy Note 01.
         *
         */
        public static final int SendPhote_Operation_Explanation1_Deteil  = 0x7f080054;

        /** Send Photo Packet Send Running Copy Note 02.
         *
         */
        public static final int SendPhote_Operation_Explanation2_Deteil  = 0x7f080055;

        /** Send Photo Packet Send Running Copy Note 03.
         *
         */
        public static final int SendPhote_Operation_Explanation3_Deteil  = 0x7f080056;

        /** Send Photo Packet Send Running Copy Note 04.
         *
         */
        public static final int SendPhote_Operation_Explanation4_Deteil  = 0x7f080057;

        /** Send Photo Packet Copy AP Check box Text.
         *
         */
        public static final int SendPhote_Operation_AP_CheckBox = 0x7f080058;

        /**
         * 0x7f080059 directly follows the checkbox text at 0x7f080058.
         */
        public static final int EyeFi_Copy_Start = 0x7f080059;
        public static final int SendPhote_Operation_Cancel_Button = 0x7f08005a;

        /** Send Photo Notification Ticker.
         *
         */
        public static final int SendPhote_Notification_Copying_Ticker = 0x7f08005b;

        /** Send Photo Notification Finishing Ticker.
         *
         */
        public static final int SendPhote_Notification_Finish_Ticker = 0x7f08005c;

        /**
         * This title (0x7f08005d) sits between the two tickers (0x7f08005b, 0x7f08005c) and the
         * two texts (0x7f08005e, 0x7f08005f).
         */
        public static final int SendPhote_Notification_Title = 0x7f08005d;

        /** Send Photo Notification Copying Text.
         *
         */
        public static final int SendPhote_Notification_Copying_Text = 0x7f08005e;

        /** Send Photo Notification Finishing Text.
         *
         */
        public static final int SendPhote_Notification_Finish_Text = 0x7f08005f;

        /**
         * Toast texts for sending, at 0x7f080060 and 0x7f080061.
         */
        public static final int SendPhote_Now_Sending_Toast = 0x7f080060;
        public static final int SendPhote_Sending_Connect_Error_Toast = 0x7f080061;

        /** QRRead Notification Explanation Title.
         *
         */
        public static final int QRRead_TopExplanation_Meeting_Master_Content01 = 0x7f080062;

        /** QRRead Notification Explanation.
         *
         */
        public static final int QRRead_TopExplanation_Meeting_Master_Content02 = 0x7f080063;

        /** QRRead Notification Explanation Footer.
         *
         */
        public static final int QRRead_TopExplanation_Meeting_Master_Content03 = 0x7f080064;

        /** QRRead Notification Explanation Title.
         *
         */
        public static final int QRRead_TopExplanation_Meeting_Slave_Content01 = 0x7f080065;

        /** QRRead Notification Explanation.
         *
         */
        public static final int QRRead_TopExplanation_Meeting_Slave_Content02 = 0x7f080066;

        /** QRRead Notification Explanation Footer.
         *
         */
        public static final int QRRead_TopExplanation_Meeting_Slave_Content03 = 0x7f080067;

        /** QRRead Notification Explanation Title.
         *
         */
        public static final int QRRead_TopExplanation_Photo_EyeFi_Content01 = 0x7f080068;

        /** QRRead Notification Explanation.
         *
         */
        public static final int QRRead_TopExplanation_Photo_EyeFi_Content02 = 0x7f080069;

        /** QRRead Notification Explanation Footer.
         *
         */
        public static final int QRRead_TopExplanation_Photo_EyeFi_Content03 = 0x7f08006a;

        /** QRRead Notification Explanation Title.
         *
         */
        public static final int QRRead_TopExplanation_Photo_SendPhoto_Content01 = 0x7f08006b;

        /** QRRead Notification Explanation.
         *
         */
        public static final int QRRead_TopExplanation_Photo_SendPhoto_Content02 = 0x7f08006c;

        /** QRRead Notification Explanation Footer.
         *
         */
        public static final int QRRead_TopExplanation_Photo_SendPhoto_Content03 = 0x7f08006d;

        /** QRRead Notification Explanation Title.
         *
         */
        public static final int QRRead_TopExplanation_All_Content01 = 0x7f08006e;

        /** QRRead Caution.
         *
         */
        public static final int QRRead_TopExplanation_All_CAUTION_Content01 = 0x7f08006f;

        /** HTTP Not Receive Error Message.
         *
         */
        public static final int Error_Message_HTTP_REQUEST_RECEIVE_FAILED = 0x7f080072;

        /** Soft AP Create Failed Error Message.
         *
         */
        public static final int Error_Message_SOFT_AP_CREATE_FAILED = 0x7f080071;

        /** Error Occur Dialog Title.
         *
         */
        public static final int Error_Message_DIALOG_TITLE  = 0x7f080070;

        /**
         * These three take 0x7f080073–0x7f080075. The three error ids above them are declared in
         * descending order: 0x7f080072, 0x7f080071, 0x7f080070.
         */
        public static final int Error_Message_EXTRA_TIME_ERROR = 0x7f080073;
        public static final int Error_Message_SEND_RUNNING_ERROR = 0x7f080074;
        public static final int Error_Message_MEETING_RUNNING_PHOTO_ERROR = 0x7f080075;

        /** File Path Error when Send Photo.
         *
         */
        public static final int Error_Message_FILE_PATH_ERROR = 0x7f080076;

        /** Gallary App Start Failed.
         *
         */
        public static final int Error_Message_DIALOG_GALLARY_APP_START_ERROR_TITLE = 0x7f080077;

        /** Gallary App Start Failed.
         *
         */
        public static final int Error_Message_GALLARY_APP_START_ERROR = 0x7f080078;

        /** Toast Meeting Run Now.
         *
         */
        public static final int Toast_Meeting_Not_Photo = 0x7f080079;

        /** Toast Photo Run Now.
         *
         */
        public static final int Toast_Photo_Not_Meeting = 0x7f08007a;

        /** Utility Setting Format Caption 01.
         *
         */
        public static final int Utility_Text_Caption_1  = 0x7f08007b;

        /** Utility Setting Format Caption 02.
         *
         */
        public static final int Utility_Text_Caption_2  = 0x7f08007c;

        /** Utility Setting Format Caption 03.
         *
         */
        public static final int Utility_Text_Caption_3  = 0x7f08007d;

        /**
         * This is the highest string id. Every value from 0x7f080000 to 0x7f08007e is already
         * taken, so a new constant must not reuse any of them.
         */
        public static final int Utility_Text_Komejirushi  = 0x7f08007e;
        public static final int AP_Failed = 0x7f08007f;
        public static final int CompProgressNotificationMessage = 0x7f080080;
        public static final int CompProgressNotificationTicker = 0x7f080081;
        public static final int Disable_Cooperation = 0x7f080082;
        public static final int Disable_NDE = 0x7f080083;
        public static final int EyeFi_Timeup = 0x7f080084;
        public static final int No_Appli = 0x7f080085;
        public static final int ProgressNotificationTitle = 0x7f080086;
        public static final int QuickPhote_Title = 0x7f080087;
        public static final int Quick_IsConnect = 0x7f080088;
        public static final int SendPhote_Error_NDE = 0x7f080089;
        public static final int StartProgressNotificationTicker = 0x7f08008a;
        public static final int UpdateProgressNotificationMessage = 0x7f08008b;
        public static final int button_cancel = 0x7f08008c;
        public static final int button_finish = 0x7f08008d;
        public static final int cancel = 0x7f08008e;
        public static final int common_error_file_filename = 0x7f08008f;
        public static final int common_error_file_sending = 0x7f080090;
        public static final int common_error_title_text = 0x7f080091;
        public static final int connecting_dialog_message = 0x7f080092;
        public static final int copy_time = 0x7f080093;
        public static final int copy_time_label = 0x7f080094;
        public static final int dialog_message_finish = 0x7f080095;
        public static final int dialog_title_failed = 0x7f080096;
        public static final int dialog_title_finish = 0x7f080097;
        public static final int dlg_title_error = 0x7f080098;
        public static final int error_send_exec_meeting_phote = 0x7f080099;
        public static final int eyefi_cancel = 0x7f08009a;
        public static final int eyefi_description = 0x7f08009b;
        public static final int eyefi_title = 0x7f08009c;
        public static final int first_master = 0x7f08009d;
        public static final int first_projector = 0x7f08009e;
        public static final int first_quick = 0x7f08009f;
        public static final int first_slave = 0x7f0800a0;
        public static final int label_how_to_use = 0x7f0800a1;
        public static final int label_how_to_use_phote = 0x7f0800a2;
        public static final int max_time = 0x7f0800a3;
        public static final int mdtp_ok = 0x7f0800a4;
        public static final int phote_description = 0x7f0800a5;
        public static final int phote_title = 0x7f0800a6;
        public static final int progress_msg = 0x7f0800a7;
        public static final int qrcode_guide_first = 0x7f0800a8;
        public static final int qrcode_guide_second = 0x7f0800a9;
        public static final int qrcode_guide_third = 0x7f0800aa;
        public static final int qrcode_wait_guide_first = 0x7f0800ab;
        public static final int qrcode_wait_guide_second = 0x7f0800ac;
        public static final int qrcode_wait_guide_third = 0x7f0800ad;
        public static final int second_master = 0x7f0800ae;
        public static final int second_projector = 0x7f0800af;
        public static final int second_quick = 0x7f0800b0;
        public static final int second_slave = 0x7f0800b1;
        public static final int send_msg_waiting1 = 0x7f0800b2;
        public static final int sendfile_service_running = 0x7f0800b3;
        public static final int sendphote_mainbtn = 0x7f0800b4;
        public static final int set_time = 0x7f0800b5;
        public static final int summary_connecting = 0x7f0800b6;
        public static final int third_master = 0x7f0800b7;
        public static final int third_projector = 0x7f0800b8;
        public static final int third_quick = 0x7f0800b9;
        public static final int third_slave = 0x7f0800ba;
        public static final int title_eyefi_send = 0x7f0800bb;
        public static final int title_key_init = 0x7f0800bc;
        public static final int title_meeting = 0x7f0800bd;
        public static final int title_photo = 0x7f0800be;
        public static final int title_projector_send = 0x7f0800bf;
        public static final int title_ssid_init = 0x7f0800c0;
        public static final int wait_nfc_init_3 = 0x7f0800c1;
        public static final int wait_nfc_init_4 = 0x7f0800c2;
    }
public static final class style {
		/**
		 * Style ids, 0x7f090000–0x7f090003. The port and land title styles are separate entries.
		 */
		public static final int MyHolo                                            = 0x7f090000;
		public static final int function_port_title_text                          = 0x7f090001;
		public static final int function_land_title_text                          = 0x7f090002;
		public static final int BarcodeTargetFrame                                = 0x7f090003;
    }
}
