/*
 * Clears connectStop, then tries connectWifi; on success it posts message 2 to start the transfer,
 * and on failure it disconnects and posts 3 unless a cancel key set connectStop meanwhile. The
 * progress dialog is dismissed either way.
 */
package jp.co.welrirel.android.quickagent;

class WifiSetupTask implements Runnable {
	
	final SendPhote phote;
	
	WifiSetupTask(SendPhote phote) {
		this.phote = phote;
	}
	
	@Override
	public void run() {
		WifiUtility.connectStop = false;
		boolean connected = phote.wifi.connectWifi(phote.context, true);
		if (connected) {
			// 転送開始の準備完了
			phote.handler.sendEmptyMessageDelayed(2, 10);
		} else {
			WifiUtility.disconnectWifi(phote.context);
			if (WifiUtility.connectStop == false) {
				// ダイアログで報告する
				phote.handler.sendEmptyMessageDelayed(3, 10);
			}
		}
		phote.dismissProgressDialog();
	}
}
