package jp.co.welrirel.android.quickagent;

/**
 * 無線のアクセスポイント情報。
 */
class WifiApInfo {
    public String ssid;

    public String key;

    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    public WifiApInfo(final QuickAgentMeeting quickagentmeeting, final String s, final String s1) {
        meeting = quickagentmeeting;
        ssid = s;
        // key holds the password. MeetingRequestRunnable passes wifiUtility.getPassword() here.
        key = s1;
    }
}
