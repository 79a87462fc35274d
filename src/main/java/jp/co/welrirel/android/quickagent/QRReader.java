/*
 * Runs QR scanning from a camera preview shown in a SurfaceView. The constructor registers
 * PreviewSurfaceCallback, which opens and configures camera on this object and installs
 * previewCallback for frames. scheduleFrame posts a frame to a CameraBufferHandler after 30 ms,
 * recognize starts a QRDecodeThread only when none is alive, and sendResult posts text to
 * resultHandler. camera is shared with the surface callback and triggerAutoFocus and is replaced
 * or used under lock, while a Timer runs ScanTimerTask as long as the preview is set up.
 */
package jp.co.welrirel.android.quickagent;

import android.content.res.Resources;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * <p>パッケージ名：jp.co.welrirel.android.quickagent
 * <p>クラス名：QRReader.java
 * <p>QRコードリーダークラス<br>
 */
public class QRReader {
    /**
     * コンストラクタ
     *
     * @param isMeeting ミーティング用QRコード読み取りフラグ
     * @param isMaster マスターフラグ
     * @param isEyeFi Eye-Fi用フラグ
     * @param cameraView カメラ表示ビュー
     * @param resultHandler 結果通知用ハンドラ
     * @param resources リソース
     */
    public QRReader(boolean isMeeting, boolean isMaster, boolean isEyeFi,
            SurfaceView cameraView, Handler resultHandler, Resources resources) {
        this.isMeeting = isMeeting;
        this.isMaster = isMaster;
        this.isEyeFi = isEyeFi;
        this.surfaceView = cameraView;
        this.resultHandler = resultHandler;
        this.resources = resources;
        SurfaceHolder holder = surfaceView.getHolder();
        // Field initialisers run before this body, so surfaceCallback already exists when it is
        // registered; the camera opens only once the surface is created.
        holder.addCallback(surfaceCallback);
    }
    /** SurfaceView */
    private SurfaceView surfaceView = null;
    /** COMMAND:QRコード認識処理開始 */
    private Handler handler = new CameraBufferHandler(this);

    /*package*/ QRDecodeThread recognizeThread;
    /*package*/ int frameCount = 0;
    /*package*/ Camera camera;

    /** Auto Focus Check Timer */
    private Timer autoFocusTimer = null;

    /** 認識処理を開始するフレーム数 */
    private final static int MAX_FRAME_NUM = 1;

    /** カメラオブジェクト操作ロック用 */
    /*package*/ Object lock = new Object();

    /**
     * Set true by startQRRead and false by stopQRRead.
     */
    boolean scanEnabled = false;

    /** ミーティング用QRコード読み取りフラグ */
    /*package*/ boolean isMeeting;

    /** マスターフラグ */
    boolean isMaster;

    /** Eye-Fi用フラグ */
    private boolean isEyeFi;

    private SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);

    private Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

    /** プレビューフレーム受信コールバック */
    /*package*/ Camera.PreviewCallback previewCallback = new QRPreviewCallback(this);

    /** 結果通知用ハンドラ */
    /*package*/ Handler resultHandler;
    /*package*/ Resources resources;


    /**
     * プレビューサイズ設定処理
     * @param screenWidth スクリーン幅
     * @param screenHeight スクリーン高さ
     */
    void setPreviewSize(int screenWidth, int screenHeight) {

        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> supported = params.getSupportedPreviewSizes();
        Camera.Size maxSupportedPreviewSize = null;
        // The largest listed size, by area, is the maximum, whatever the list order.
        if (supported != null) {
            for (Camera.Size size : supported) {
                Logger.logDebug("QRReadUtility",  "supported: width, height = " + size.width + ", " + size.height);
            }
            // 面積が最大のサイズを最大サポートサイズとする
            maxSupportedPreviewSize = Collections.max(supported, (a, b) -> Integer.compare(a.width * a.height, b.width * b.height));
        }

        // 画面の高さをプレビュー幅、画面の幅をプレビュー高さとする
        int previewWidth = alignTo32(screenHeight);
        // The screen's height and width are swapped to match the 90-degree display rotation set in
        // PreviewSurfaceCallback.
        int previewHeight = alignTo4(screenWidth);

        // For a 1080x1920 screen both values are already aligned, giving 1920x1080 before
        // clamping.
        Logger.logDebug("QRReadUtility",  "before: previewWidth, previewHeight = " + previewWidth + ", " + previewHeight);
    
        if (maxSupportedPreviewSize == null) {
            // サポートサイズが取得できない場合は、算出したサイズをそのまま設定する
            params.setPreviewSize(previewWidth, previewHeight);
            // With no supported list, the aligned screen size is applied without any check.
            camera.setParameters(params);
        } else {
            // 比較用比率算出
            float previewRatio = (float) previewHeight / (float) previewWidth;
            float supportedRatio = (float) maxSupportedPreviewSize.height / (float) maxSupportedPreviewSize.width;

            Logger.logDebug("QRReadUtility", "maxSupportedPreviewSize: width, height = " + maxSupportedPreviewSize.width + ", "
                    + maxSupportedPreviewSize.height);
            Logger.logDebug("QRReadUtility",  "previewRatio, supportedRatio = " + previewRatio + ", " + supportedRatio);

            // プレビューサイズをサポートサイズ以内に収まるように調整する。
            // 端末がサポートしている高さ・幅でサイズを設定する。
            if (previewHeight > maxSupportedPreviewSize.height && previewWidth > maxSupportedPreviewSize.width) {
                // When both sides are too large, the side that overflows relatively more is
                // clamped and the other follows the ratio; for example, 1920x1080 against a
                // 1280x720 maximum has equal ratios of 0.5625, so the width becomes 1280 and the
                // height 1280*0.5625 = 720.
                if (previewRatio > supportedRatio) {
                    previewHeight = maxSupportedPreviewSize.height;
                    previewWidth = (int) ((float) previewHeight / previewRatio);
                } else {
                    previewWidth = maxSupportedPreviewSize.width;
                    previewHeight = (int) ((float) previewWidth * previewRatio);
                }
            } else if (previewHeight > maxSupportedPreviewSize.height && previewWidth <= maxSupportedPreviewSize.width) {
                // Only the height overflows, so it is clamped and the width recomputed from the
                // ratio, which makes the width smaller than before.
                previewHeight = maxSupportedPreviewSize.height;
                previewWidth = (int) ((float) previewHeight / previewRatio);
            } else if (previewHeight <= maxSupportedPreviewSize.height && previewWidth > maxSupportedPreviewSize.width) {
                // Mirror case: the width is clamped and the height derived from it.
                previewWidth = maxSupportedPreviewSize.width;
                previewHeight = (int) ((float) previewWidth * previewRatio);
            }

            previewWidth = alignTo32(previewWidth);
            previewHeight = alignTo4(previewHeight);
            params.setPreviewSize(previewWidth, previewHeight);
            // The realigned size can only shrink but need not be in the supported list; if the
            // camera rejects it, the largest supported size is applied instead.
            try {
                camera.setParameters(params);
            } catch (Exception e) {
                Logger.logError("QRReadUtility", e, "exception! : mCamera.setParameters" + previewWidth + ", " + previewHeight);
                params.setPreviewSize(maxSupportedPreviewSize.width, maxSupportedPreviewSize.height);
                camera.setParameters(params);
            }
        }

        Logger.logDebug("QRReadUtility",  "after: previewWidth, previewHeight = " + previewWidth + ", " + previewHeight);
    }

    /**
     * 認識結果格納処理
     * @param decodeString 文字列
     * @param delayMillis ディレイ時間
     */
    void sendResult(String decodeString, int delayMillis) {
        // what=1 with a String obj matches the toast case of QRReadHandler, sent after delayMillis.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = decodeString;
        resultHandler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * 認識スレッド処理
     * @param nv21Data カメラデータ
     */
    void scheduleFrame(byte[] nv21Data) {
        // 認識スレッドを呼び出す
        if (frameCount >= MAX_FRAME_NUM) {
            // Frames are forwarded only once frameCount reaches MAX_FRAME_NUM, and surfaceChanged
            // resets the count to 0.
            Message message = new Message();
            message.what = 0;
            message.obj = nv21Data;
            handler.sendMessageDelayed(message, 30L);
        }
    }

    /**
     * データ認識処理
     * @param data カメラデータ
     * @param camera Camera
     */
    void recognize(byte[] data, Camera camera) {
        // Frames that arrive while a decode is still running are dropped, not queued.
        if (recognizeThread != null && recognizeThread.isAlive()) {
            Logger.logDebug("QRReadUtility", "recognizeQRTaskrecognizeQRTask: mRecognizeQRThread.isAlive() = true");
            return;
        }
        recognizeThread = new QRDecodeThread(this, data, camera);
        recognizeThread.start();
    }

    /**
     * 4の倍数調整処理
     * @param size サイズ
     * @return 調整したサイズ
     */
    private int alignTo4(int size) {
        // Rounds down, so 1083 becomes 1080; a negative size rounds toward zero.
        return size - (size % 4);
    }

    /**
     * 32の倍数調整処理
     * @param size サイズ
     * @return 調整したサイズ
     */
    private int alignTo32(int size) {
        // Rounds down, so 1000 becomes 992 because 1000 % 32 = 8.
        return size - (size % 32);
    }

    /**
     * オートフォーカスタイマ処理
     */
    final void startAutoFocusTimer() {
        Logger.logDebug("QRReadUtility", "startAutoFocusTimer()");

        // A second call while a timer exists does nothing, so repeated size changes do not stack
        // timers; the first run is immediate, then every 2000 ms.
        if (autoFocusTimer == null) {
            autoFocusTimer = new Timer();
            autoFocusTimer.schedule(new ScanTimerTask(this), 0, 2000);
        }
    }

    /**
     * オートフォーカスタイマ処理
     */
    final void stopAutoFocusTimer() {
        Logger.logDebug("QRReadUtility", "stopAutoFocusTimer()");
        if (autoFocusTimer != null) {
            autoFocusTimer.cancel();
            // The field is cleared so a later start creates a new Timer, because a cancelled Timer
            // cannot be scheduled again.
            autoFocusTimer = null;
        }
    }

    /**
     * タイマ解放処理
     */
    private void releaseTimer() {
        stopAutoFocusTimer();
    }

    /**
     * オブジェクト破棄処理
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            super.finalize();
        } finally {
            // The timer is stopped even if the superclass finalizer throws.
            releaseTimer();
        }
    }

    /**
     * カメラ起動処理
     */
    public void startQRRead() {
        Logger.logDebug("QRReadUtility", "startQRRead()");
        // Showing the view lets its surface be created, which makes PreviewSurfaceCallback open
        // the camera.
        surfaceView.setVisibility(View.VISIBLE);
        scanEnabled = true;
    }

    /**
     * カメラ停止処理
     */
    public void stopQRRead() {
        Logger.logDebug("QRReadUtility", "stopQRRead()");
        scanEnabled = false;
        // GONE lets the surface be destroyed, which releases the camera and stops the timer.
        surfaceView.setVisibility(View.GONE);
    }

    /**
     * AF処理
     */
    public void triggerAutoFocus() {
        // Holding lock keeps the surface callbacks from releasing or replacing camera between the
        // null check and autoFocus, and failures are logged rather than thrown.
        synchronized (lock) {
            try {
                if (camera != null) {
                    camera.autoFocus(autoFocusCallback);
                }
            } catch (Exception e) {
                Logger.logError("QRReadUtility", e, "AutoFocusTask: exception");
            }
        }
    }
}
