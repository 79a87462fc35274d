package jp.co.welrirel.android.quickagent;

public final class R$raw {
		/**
		 * Raw resource ids, 0x7f040000 to 0x7f040002, one per file.
		 */
		public static final int initial_meeting_manual                            = 0x7f040000;
        public static final int initial_phote_manual                              = 0x7f040001;
        public static final int manual                                            = 0x7f040002;
    }
