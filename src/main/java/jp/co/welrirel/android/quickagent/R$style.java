package jp.co.welrirel.android.quickagent;

public final class R$style {
		/**
		 * Style ids, 0x7f090000–0x7f090003. The port and land title styles are separate entries.
		 */
		public static final int MyHolo                                            = 0x7f090000;
		public static final int function_port_title_text                          = 0x7f090001;
		public static final int function_land_title_text                          = 0x7f090002;
		public static final int BarcodeTargetFrame                                = 0x7f090003;
    }
