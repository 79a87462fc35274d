package jp.co.welrirel.android.quickagent;

/**
 * 共有方式です。
 */
public enum ShareMode {

    /** NFC共有 */
    NFC,
    
    /** QR共有 */
    QRCODE,
    
}
