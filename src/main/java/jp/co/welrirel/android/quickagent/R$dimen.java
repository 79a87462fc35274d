package jp.co.welrirel.android.quickagent;

/**
 * Dimension ids run from 0x7f070000 to 0x7f07000c. They are ids, not sizes: read the actual size
 * through Resources so it scales with the display density.
 */
public final class R$dimen {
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
