/*
 * Sets up and joins a WPA-PSK Wi-Fi network whose SSID is a fixed prefix plus the last four hex
 * digits of this device's Wi-Fi MAC. The constructor enables Wi-Fi, loads or creates a persisted
 * 12-character fixed key, makes a 12-character one-time key and selects that one-time key as the
 * password. ssid and password are static, so every instance and the static disconnectWifi share
 * whatever applyMode or the setters last stored. connectWifi scans for that SSID and may connect
 * and wait for an address starting with 192.168.173, while connectStop lets another thread end its
 * waits.
 */
package jp.co.welrirel.android.quickagent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * <p>パッケージ名：jp.co.welrirel.android.quickagent
 * <p>クラス名：WifiUtility.java
 * <p>Wifiアクセスユーティリティークラス<br>
 */
public class WifiUtility {
    /** SSID */
    private static String ssid;
    /** APパスワード */
    private static String password;
    /** WiFiの接続処理を停止するフラグ */
    public static boolean connectStop = false;
 
    /** 固定キー保存キーファイル名  */
    private final String prefName     = "fixation_key";
    /** APキー文字列 */
    private final String apKeyTemplate      = "Ap01234567890123456789012345678";
    /** 固定キー文字列 */
    private String fixedKey;
    /** ワンタイムキー1文字列 */
    private String oneTimeKeyTemplate = "Onetime012345678901234567890123";
    /** ワンタイムキー文字列 */
    private String oneTimeKey;
    /** APキー長 */
    private final int keyLength       = 12;
    /** ワンタイムキー長 */
    private final int oneTimeKeyLength= 12;
    /** ユーザ登録と判断 */
    public final int  MODE_FIXED      = 0;
    /** ユーザ指定無しと判断 */
    public final int  MODE_ONETIME    = 1;
    /**
     * Used by buildSsid and loadFixedKey; the other methods take their own Context parameter.
     */
    private Context context; // Context

    /**
     * <p>コンストラクタ
     * @param context Context
     */
    public WifiUtility(Context context) {
        this.context = context;
        // The whole key setup runs during construction, so getSsid and getPassword return values
        // as soon as the object exists.
        setUp(context);
    }

    /**
     * keyを生成
     * @param _keyLength int:キー長
     * @return String:生成したキー
     */
    private String generateKey(int _keyLength) {

        SecureRandom secureRandom = new SecureRandom();
        char[] makeBuffer         = new char[_keyLength];

        // 除外文字がある場合、除外文字に該当する文字があった場合、再生成する。
        Pattern exclusionPattern = Pattern.compile("i|I|l|L|o|O|1|0");

        // Each position is drawn on its own: a class (lowercase, uppercase or digit) with equal
        // chance, then a character within it, redrawn until it is none of i, I, l, L, o, O, 1 or
        // 0. Because the class is redrawn too, each of the 8 allowed digits comes up more often
        // than any of the 48 allowed letters.
        for (int makeBufferIndex = 0; makeBufferIndex < makeBuffer.length; makeBufferIndex++) {
            do {
                switch (secureRandom.nextInt(3)) {
                    case 0:
                        makeBuffer[makeBufferIndex] =
                                (char) ('a' + secureRandom.nextInt('z' - 'a' + 1));
                        break;
                    case 1:
                        makeBuffer[makeBufferIndex] =
                                (char) ('A' + secureRandom.nextInt('Z' - 'A' + 1));
                        break;
                    case 2:
                        makeBuffer[makeBufferIndex] =
                                (char) ('0' + secureRandom.nextInt('9' - '0' + 1));
                        break;
                    default:
                        makeBuffer[makeBufferIndex] = 'a';
                        break;
                }
            } while (exclusionPattern.matcher(String.valueOf(makeBuffer[makeBufferIndex])).find());
        }

        // 実際に使用される文字で文字列を作成する。
        String ret = new String(makeBuffer);
        return ret;
    }

    /**
     * <p>Macアドレス取得をString型(xx-xx-xx-xx-xx-xx)で取得する処理
     * @param context Context
     * @return MacAddress(xx-xx-xx-xx-xx-xx)
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String macAddress =
                wifiManager.getConnectionInfo()
                .getMacAddress().replaceAll(":", "-").toLowerCase();
        return macAddress;
    }

    /**
     * <p>IPアドレスから、接続先APの判定<br>
     * @param context Context
     * @return ＡＰアドレスならtrue、それ以外はfalseを返す
     */
    public static boolean isSoftApAddress(Context context) {
        boolean resultFlag = false;
        WifiManager wifiMgr =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ipAddressStr;
        // The lowest byte of getIpAddress is treated as the first octet, so a value whose low byte
        // is 192 prints with 192 first.
        int i4 = (ipAddress >> 24) & 0xFF;
        int i3 = (ipAddress >> 16) & 0xFF;
        int i2 = (ipAddress >> 8) & 0xFF;
        int i1 = (ipAddress >> 0) & 0xFF;
        ipAddressStr = i1+"."+i2+"."+i3+"."+i4;
        if (ipAddressStr.startsWith("192.168.173.")) {
            resultFlag = true;
            Logger.logDebug("WifiUtility", "IP Address:" + ipAddressStr);
            Logger.logDebug("WifiUtility", "checkSoftApIpAddress End");
        } else {
            resultFlag = false;
        }
        return resultFlag;
    }

    /**
     * AP SSID 生成
     * @return SSID
     */
    private String buildSsid() {
        // The dashed MAC becomes 12 hex digits, and substring(8) keeps the last four, which are
        // upper-cased after the prefix.
        String macAddress = getMacAddress(context).replace("-", "");
        String ssid = "QALink_" + macAddress.substring(8).toUpperCase();
        return ssid;
    }

    /**
     * <p>wifi切断処理<br>
     * @param context Context
     * @return boolean:true→成功　false→失敗
     */
    public static boolean disconnectWifi(Context context) {
        Logger.logDebug("WifiUtility", "disconnectWiFi()");
        try {
            /** WIFIコネクト準備 */
            WifiManager wifiManager =
                    (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Saved configurations hold the SSID in double quotes, so the static ssid is quoted
            // before comparing.
            String ssidw = "\"" + ssid + "\"";
            List<WifiConfiguration> wificonfig = wifiManager.getConfiguredNetworks();
            // The first saved network with the current SSID is removed and true returned, and each
            // network listed before it is enabled with the others disabled. With no match every
            // network is enabled in turn and true is still returned; any exception, such as a null
            // list, gives false.
            for (Iterator ite = wificonfig.iterator(); ite.hasNext();) {
                WifiConfiguration wc = (WifiConfiguration)ite.next();
                if (wc.SSID.equals(ssidw)) {
                    if(wc != null){
                        Logger.logDebug("WifiUtility", "removeNetwork() ssid:" + ssid);
                        wifiManager.removeNetwork(wc.networkId);
                    }
                    return true;
                }
                wifiManager.enableNetwork(wc.networkId, true);
            }
            return true;
        } catch (Exception e) {
            Logger.logDebug("WifiUtility", "disconnectWiFi Exception:" + e);
            return false;
        }
    }

    /**
     * ワンタイム用のKeyを生成する。
     */
    public void generateOneTimeKey() {
        // The key is only stored in the field; applyMode(MODE_ONETIME) must run afterwards for it
        // to become the password.
        oneTimeKey = generateKey(oneTimeKeyLength);
    }

    /**
     * keyモード反映
     * @param mode ユーザ登録有無(MODE_FIXED:利用者を指定する)
     */
    public void applyMode(int mode) {
        // Both modes build the same SSID and differ only in the password, and any other mode value
        // leaves ssid and password unchanged.
        switch (mode) {
        case MODE_FIXED:
            String softSsid = buildSsid();
            setSsid(softSsid);
            setPassword(fixedKey);
            break;
        case MODE_ONETIME:
            String softSsid2 = buildSsid();
            setSsid(softSsid2);
            setPassword(oneTimeKey);
            break;
        }
    }

    /**
     * キーセットアップ
     * @param context Context
     */
    public void setUp(Context context) {
        WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on only when it is off, and the call returns without waiting for the
        // radio to come up.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        // The one-time key must exist before applyMode copies it into password, so after setUp the
        // password is the one-time key, not the fixed one.
        loadFixedKey();
        generateOneTimeKey();
        applyMode(MODE_ONETIME);
    }

    /**
     * Ap:SSIDをセットする。
     * @param s SSID
     */
    public void setSsid(String s) {
        ssid = s;
    }

    /**
     * <p>wifi接続処理<br>
     * <p>SSID上でScan後、Scan結果に対象SSIDがある場合、且つ、IPアドレスからソフトＡＰの接続前判定を行い制御する。
     * @param context Context
     * @param check_ap true:接続まで行う false:SSIDの検出のみ
     * @return boolean:true→成功　false→失敗
     */
    public boolean connectWifi(Context context, boolean check_ap) {
        Logger.logDebug("WifiUtility", "connectWiFi()");
        int networkId = -1;
        // 接続待ちのタイムアウト時間(ミリ秒)
        long  connectTimeout       = 60000L;
        long startTime = 0;
        WifiManager  wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        int i = 0;
        // The SSID and key are wrapped in double quotes, the form WifiConfiguration uses for ASCII
        // values.
        config.SSID = "\"" + ssid + "\"";
        config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        config.preSharedKey = "\"" + password + "\"";

        // addNetwork returns -1 on failure; that value blocks only the connect step below, not the
        // scan.
        networkId = wifiManager.addNetwork(config);
        wifiManager.saveConfiguration();
        wifiManager.updateNetwork(config);
        boolean scanResult = false;

        // startTime begins a single 60-second budget for the connection wait and is never reset,
        // so after a timeout every later pass leaves the wait at once.
        startTime = System.currentTimeMillis();
        long processTime = System.currentTimeMillis();

        // Runs up to 60 passes about one second apart; each starts a scan and reads the current
        // results, which may still come from an earlier scan.
        while ((scanResult == false) && (i < 60)) {
            try {

                Logger.logDebug("WifiUtility", "wifiManager.startScan()");
                wifiManager.startScan();
                List<ScanResult> scanResults = wifiManager.getScanResults();
                for (ScanResult result :  scanResults) {
                    String resultSSID = result.SSID.replace("\"", "");
                    Logger.logDebug("WifiUtility", "resultSSID:"+ resultSSID);
                    if (resultSSID.equals(ssid)) {
                        Logger.logDebug("WifiUtility", "SSID Find: " + resultSSID);
                        // Without check_ap, finding the SSID counts as success. With it, success
                        // needs a matching address before the timeout, and a stop request ends the
                        // wait with false.
                        if (check_ap) {
                            Logger.logDebug("WifiUtility", "networkId:" + networkId);
                            if (networkId != -1) {
                                List<WifiConfiguration> configs =
                                        wifiManager.getConfiguredNetworks();
                                // All saved networks are enabled without exclusivity, then the new
                                // one is enabled with the others disabled.
                                for (WifiConfiguration innerConfig: configs) {
                                    wifiManager.enableNetwork(innerConfig.networkId, false);
                                }
                                wifiManager.enableNetwork(networkId, true);
                                // Polls the current address without pausing until it matches,
                                // connectStop is set or 60 seconds pass from startTime, and sleeps
                                // 1000 ms after a match before leaving.
                                while (!connectStop) {
                                    // 停止要求またはタイムアウトまで、ソフトAPのIPアドレス取得を待つ
                                    try {
                                        // 60秒経過でタイムアウト
                                        if ((System.currentTimeMillis() - startTime) >  connectTimeout) {
                                            break;
                                        }
                                    } catch (Exception e) {
                                        Logger.logError("WifiUtility", "connectWiFi Exception:" + e);
                                    }
                                    //接続
                                    if (isSoftApAddress(context)) {
                                        scanResult = true;
                                        Thread.sleep(1000);
                                        break;
                                    }
                                } 
                            } 
                            break;
                        }
                        scanResult = true;
                        break;
                    }
                }
                // A miss sleeps 1000 ms and counts a pass, unless connectStop is set, which ends
                // the loop at once.
                if (!scanResult) {
                    if (!connectStop) {
                        Thread.sleep(1000);
                        i++;
                    } else {
                        //停止要求のためループを抜ける。
                        break;
                    }
                }
            } catch (NullPointerException e) {
                // A NullPointerException, for example from a null result list, ends all scanning
                // with the current scanResult.
                e.printStackTrace();
                break;
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }

        Logger.logDebug("WifiUtility", "scan_result:" + scanResult + " mConnectStop:" + connectStop);

        return scanResult;
    }

    /**
     * 固定キーを読み込む。未保存の場合は生成して保存する。
     */
    public void loadFixedKey() {
        SharedPreferences pref = context.getSharedPreferences(prefName , Context.MODE_PRIVATE);
        String key = new String();

        if (pref != null) {
            key = pref.getString("key", "");
        }
        // An empty or missing stored value counts as absent: a new 12-character key is generated
        // and committed synchronously, so later runs reuse it.
        if (key.equals("")){
            key = generateKey(keyLength);

            SharedPreferences.Editor editor = pref.edit();
            editor.putString("key", key);
            editor.commit();
        }
        // fixedKey reaches password only through applyMode(MODE_FIXED).
        fixedKey = key;
    }

    /**
     * <p>Setter - パスワード<br>
     * @param s パスワード
     */
    public void setPassword(String s) {
        password = s;
    }

    /**
     * <p>Getter - SSID<br>
     * @return SSID
     */
    public String getSsid() {
        return ssid;
    }

    /**
     * 接続がSSIDに接続されたかどうかの判断をする。<br>
     * @param context Context
     * @return boolean true:一致  false:不一致
     */
    public boolean isConnectedTo(Context context) {
        WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // Quotes are stripped because connection info reports ASCII SSIDs in double quotes, so the
        // unquoted static ssid can compare equal.
        String connSsid = info.getSSID().replace("\"", "");
        return ssid.equals(connSsid);
    }

    /**
     * <p>Getter - パスワード<br>
     * @return パスワード
     */
    public String getPassword() {
        return password;
    }
}
