/*
 * Timer task that asks the QR reader to autofocus on each run, but only while its scanEnabled flag
 * is true.
 */
package jp.co.welrirel.android.quickagent;

import java.util.TimerTask;

/**
 * QRコードのスキャンのタイマー処理です。
 */
class ScanTimerTask extends TimerTask {
    final QRReader qrReader;

    /**
     * コンストラクタです。
     */
    ScanTimerTask(final QRReader qrreader) {
        qrReader = qrreader;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void run() {
        if (qrReader.scanEnabled) {
            qrReader.triggerAutoFocus();
        }
    }

}
