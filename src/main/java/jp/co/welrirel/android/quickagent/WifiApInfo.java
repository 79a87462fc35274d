/*
 * Pairs an access point's SSID and key; MeetingRequestRunnable adds one to
 * meeting.registeredNetworks after a slave's ack.
 */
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
    public WifiApInfo(final QuickAgentMeeting quickagentmeeting, final String ssid, final String key) {
        meeting = quickagentmeeting;
        this.ssid = ssid;
        this.key = key;
    }
}
