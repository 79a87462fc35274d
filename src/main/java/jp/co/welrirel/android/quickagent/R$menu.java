package jp.co.welrirel.android.quickagent;

public final class R$menu {
		/**
		 * The only menu resource, at 0x7f0a0000.
		 */
		public static final int quick_agent_meeting                               = 0x7f0a0000;
    }
