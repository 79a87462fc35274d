package jp.co.welrirel.android.quickagent;

/**
 * String resource ids. Each constant must equal the id in the packaged resource table. The value
 * selects the string, not its place in this file, so moving declarations is harmless but editing a
 * value shows a different string or none.
 */
public final class R$string {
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
    }
