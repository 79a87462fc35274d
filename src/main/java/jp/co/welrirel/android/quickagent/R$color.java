package jp.co.welrirel.android.quickagent;

/**
 * Color ids run without gaps from 0x7f060000 to 0x7f06000f. Each value must equal the id in the
 * packaged resource table, so look colors up through these constants, never through literal
 * numbers.
 */
public final class R$color {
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
    }
