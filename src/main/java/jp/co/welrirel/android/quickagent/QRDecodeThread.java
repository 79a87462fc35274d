/*
 * Decodes one camera preview frame on its own thread and passes a recognized app QR code to the
 * reader's result handler. It reads the frame as YUV luminance at the camera's preview size,
 * decodes it with a ZXing QR reader, strips the prefix, splits the payload into length-prefixed
 * fields and decrypts the password. The frame buffer goes back through qrReader.scheduleFrame on
 * every outcome except an unreadable preview size, so the preview keeps running.
 */
package jp.co.welrirel.android.quickagent;

import android.hardware.Camera;
import android.os.Message;

import java.util.ArrayList;

/**
 * プレビュー画像からQRコードを認識するスレッドです。
 */
class QRDecodeThread extends Thread {
    final QRReader qrReader;
    private byte[] frameData;
    private Camera camera;

    /**
     * コンストラクタです。
     * 
     * @param frameData プレビュー画像データ
     * @param camera カメラ
     */
    public QRDecodeThread(QRReader reader, byte[] frameData, Camera camera) {
        this.qrReader = reader;
        this.frameData = frameData;
        this.camera = camera;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        ArrayList<String> qrList = null;
        int width;
        int height;

        try {
            // Reading the parameters throws once the camera is released; the thread then ends
            // without handing back the buffer.
            width = camera.getParameters().getPreviewSize().width;
            height = camera.getParameters().getPreviewSize().height;
        } catch (Exception e) {
            Logger.logDebugException("QRReadUtility", e,
                    "Method called after release()");
            return;
        }

        // Uses the whole frame, with no crop and no mirroring.
        com.google.zxing.PlanarYUVLuminanceSource source = new com.google.zxing.PlanarYUVLuminanceSource(frameData, width, height,
                0, 0, width, height, false);
        com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));


        com.google.zxing.Reader reader = new com.google.zxing.qrcode.QRCodeReader();

        // decode throws when it finds no code; the outer catch swallows that, and the frame is
        // scheduled again at the end.
        try {

            // QRコードを認識
            String rawText = reader.decode(bitmap).getText();

            if (null == rawText) {
                qrReader.scheduleFrame(this.frameData);
                return;
            }

            // QALQR_が含まれているか。
            String prefix = "QALQR_";
            // The prefix may sit anywhere in the text, and replace removes every copy of it.
            if (!rawText.contains(prefix)) {
                qrReader.scheduleFrame(this.frameData);
                return;
            }
            rawText = rawText.replace(prefix, "");

            // Exactly five fields are read; any text after the fifth is ignored.
            String[] args = new String[5];
            try {
                int startIndex = 0;
                // Each field is a three-digit decimal length followed by that many characters; for
                // example, 003net004abcd002ff00110010 gives net, abcd, ff, 1 and 0. A short or
                // non-numeric payload throws, and the frame is scheduled again.
                int length = 3;
                for (int i = 0; i < args.length; i++) {
                    String sizeStr = rawText.substring(startIndex,
                            startIndex + length);
                    startIndex += length;
                    int stringLength = Integer.parseInt(sizeStr);
                    String str = rawText.substring(startIndex,
                            startIndex + stringLength);
                    startIndex += stringLength;
                    args[i] = str;
                }
            } catch (Exception e) {
                Logger.logDebug("QRReadUtility", "Exception = "
                        + e.toString());
                qrReader.scheduleFrame(this.frameData);
                return;
            }

            // Field order is ssid, encrypted password, IV in hex, meeting flag, master flag.
            String ssid = args[0];
            String encryptedPassword = args[1];
            String iv = args[2];
            String password;
            SecurityUtility securityUtil = new SecurityUtility();
            try {
                // The password is decrypted with the IV field. If decryption fails, the frame
                // counts as unread.
                password = securityUtil.decrypt(iv, encryptedPassword);
            } catch (Exception e) {
                qrReader.scheduleFrame(this.frameData);
                return;
            }

            boolean isMeeting = false;
            boolean isMaster = false;

            // Only the exact text 1 sets a flag; any other value leaves it false.
            if ("1".equals(args[3])) {
                isMeeting = true;
            }

            if ("1".equals(args[4])) {
                isMaster = true;
            } else {
                isMaster = false;
            }

            // A code whose meeting flag differs from the reader's isMeeting is rejected. The
            // message shown depends on isMeeting, and scanning continues.
            if (isMeeting != qrReader.isMeeting) {
                if (qrReader.isMeeting) {
                    qrReader.sendResult(qrReader.resources.getString(R.string.Toast_Meeting_Not_Photo), 1);
                } else {
                    qrReader.sendResult(qrReader.resources.getString(R.string.Toast_Photo_Not_Meeting), 1);
                }
                qrReader.scheduleFrame(this.frameData);
                return;
            }

            // Layout read by QrResultHandler: 0 ssid, 1 decrypted password, 2 payload without
            // prefix, 3 and 4 the reader's isMeeting and isMaster as "true" or "false".
            qrList = new ArrayList<String>();
            qrList.add(0, ssid);
            qrList.add(1, password);
            qrList.add(2, rawText);
            qrList.add(3, qrReader.isMeeting + "");
            qrList.add(4, qrReader.isMaster + "");
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = qrList;
            // Code 2 is the success code that QrResultHandler acts on.
            qrReader.resultHandler.sendMessageAtTime(msg, 30L);
        } catch (Exception e) {

            // QRコードが検知できなかった。
        }

        // プレビューを再開。
        qrReader.scheduleFrame(this.frameData);
    }
}
