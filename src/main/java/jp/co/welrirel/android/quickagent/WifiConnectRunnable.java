/*
 * Background task that waits 8 seconds and then connects Wi-Fi. It posts code 2 on success to
 * switch to slave mode, or code 3 on failure unless connectStop was raised. The progress dialog is
 * dismissed in every case.
 */
package jp.co.welrirel.android.quickagent;

/**
 * Wi-Fiに接続し、スレーブモードへの切り替えを要求する処理です。
 */
class WifiConnectRunnable implements Runnable {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    WifiConnectRunnable(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void run() {
        try {
            // An interrupt is only logged, and the connect still goes ahead.
            Thread.sleep(8000L);
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        WifiUtility.connectStop = false;
        if (meeting.wifiUtility.connectWifi(meeting.appContext, false)) {
            meeting.uiHandler.sendEmptyMessageDelayed(2, 10L);
        } else if (!WifiUtility.connectStop) {
            meeting.uiHandler.sendEmptyMessageDelayed(3, 10L);
        }
        meeting.dismissProgress();
    }
}
