/*
 * Background step for the Wi-Fi connection of EyeFiPhote. On success it posts code 2 to the
 * screen's handler. On failure it disconnects and posts code 3 to retry, unless a cancel set
 * connectStop in the meantime.
 */
package jp.co.welrirel.android.quickagent;

class ConnectWifiTask implements Runnable
{
    final EyeFiPhote phote;

    ConnectWifiTask(final EyeFiPhote eyeFiPhote)
    {
        this.phote = eyeFiPhote;
    }

    @Override
    public void run()
    {
        // Reset first so that a cancel from an earlier attempt does not block this attempt's
        // retry.
        WifiUtility.connectStop = false;

        // Wi-Fiへ接続
        if (phote.wifiUtility.connectWifi(phote.context, true))
        {
            phote.handler.sendEmptyMessageDelayed(2, 10);
        }
        else
        {
            // Wi-Fi接続失敗
            // Wi-Fi切断
            WifiUtility.disconnectWifi(phote.context);
            
            // 接続キャンセルされていない場合のみリトライ
            if(! WifiUtility.connectStop){
                // リトライ
                phote.handler.sendEmptyMessageDelayed(3, 10);
            }
        }

        phote.dismissProgressDialog();

    }
}
