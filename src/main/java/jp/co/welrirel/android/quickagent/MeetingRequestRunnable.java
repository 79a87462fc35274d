/*
 * Master-side background task that connects Wi-Fi, starts the pairing server and polls for a
 * slave's ack until the ack arrives, connectStop is raised or the wait runs out. locked covers the
 * whole run, and the progress dialog is dismissed on every path. On an ack it records the network
 * and posts QR slave mode. On a timeout or a failed connect it posts an error code and clears the
 * master SSID and key.
 */
package jp.co.welrirel.android.quickagent;

/**
 * masterがslaveからの接続リクエスト待ちをする処理です。
 */
class MeetingRequestRunnable implements Runnable {
    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    MeetingRequestRunnable(final QuickAgentMeeting quickagentmeeting) {
        meeting = quickagentmeeting;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void run() {
        // 500ミリ秒間隔で最大120回待つ。
        int index = 120;
        meeting.locked = true;
        // Cleared before connecting so that a stop left over in the static flag does not end this
        // run at once.
        WifiUtility.connectStop = false;
        if (meeting.wifiUtility.connectWifi(meeting.appContext, true)) {
            meeting.pairingChannel.startServer();
            // initialized stays true only while the server runs, and MeetingFileHandler checks it
            // before answering.
            meeting.initialized = true;
            // Polls up to 120 times at 500 ms, about 60 seconds, for the ack that sets ackReceived.
            for (int i = 0; i < index; i++) {
                Logger.logDebug("QuickAgentMeeting", "waite meeting request: isReceivedMeetingAckRequest = " + meeting.ackReceived);
                if (WifiUtility.connectStop) {
                    if (meeting.role == MeetingRole.MASTER) {
                        meeting.masterSsid = null;
                        meeting.masterKey = null;
                    }
                    // index doubles as the outcome: 0 after a stop, the poll number after an ack,
                    // and 120 only when every poll passes; for example, an ack on the third poll
                    // leaves index 2, so no timeout message follows.
                    index = 0;
                    break;
                }
                if (meeting.ackReceived) {
                    WifiApInfo wifiapinfo = new WifiApInfo(meeting, meeting.wifiUtility.getSsid(), meeting.wifiUtility.getPassword());
                    meeting.registeredNetworks.add(wifiapinfo);
                    meeting.uiHandler.sendEmptyMessageDelayed(5, 10L);
                    index = i;
                    break;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException interruptedexception) {
                    interruptedexception.printStackTrace();
                }
            }

            meeting.initialized = false;
            meeting.ackReceived = false;
            meeting.pairingChannel.stopServer();
            if (index >= 120) {
                meeting.uiHandler.sendEmptyMessageDelayed(6, 10L);
                if (meeting.role == MeetingRole.MASTER) {
                    meeting.masterSsid = null;
                    meeting.masterKey = null;
                }
            }
            try {
                WifiUtility.disconnectWifi(meeting.appContext);
            } catch (Exception exception) {
                Logger.logDebug("QuickAgentMeeting", "WifiUtility.disconnectWiFi Exception:" + exception);
            }
        } else {
            if (!WifiUtility.connectStop) {
                meeting.uiHandler.sendEmptyMessageDelayed(3, 10L);
            }
            if (meeting.role == MeetingRole.MASTER) {
                meeting.masterSsid = null;
                meeting.masterKey = null;
            }
        }
        meeting.dismissProgress();
        meeting.locked = false;
    }
}
