/*
 * Drives the camera from the preview surface's lifecycle for a QRReader. Creation opens the camera
 * and attaches the surface. A size change configures the preview, queues a frame buffer, starts
 * the reader's timer and begins the preview. Destruction releases the camera and stops the timer,
 * and the camera is replaced or released only under reader.lock.
 */
package jp.co.welrirel.android.quickagent;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * プレビュー作成Callback
 *
 */
class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    /**
     * QRコード読み取り
     */
    final QRReader reader;

    /**
     * コンストラクタ
     *
     * @param reader QRコード読み取り
     */
    PreviewSurfaceCallback(final QRReader reader) {
        super();
        this.reader = reader;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.logDebug("QRReadUtility", "surfaceChanged(): width = " + width + "  height = " + height);
        if (reader.camera != null) {
            // Sizing runs first because the buffer size below reads the preview size back from the
            // parameters.
            reader.setPreviewSize(width, height);
            reader.camera.setDisplayOrientation(90);
            PixelFormat pixelFormat = new PixelFormat();
            PixelFormat.getPixelFormatInfo(reader.camera.getParameters().getPreviewFormat(), pixelFormat);

            // For 1280x720 at 12 bits per pixel this gives 1280*720*12/8 = 1382400 bytes, one full
            // frame.
            int bufSize = reader.camera.getParameters().getPreviewSize().width * reader.camera.getParameters().getPreviewSize().height * pixelFormat.bitsPerPixel / 8;
            byte[] cbBuffer = new byte[bufSize];
            // Only one buffer is queued here, and frames arriving while no queued buffer is free
            // are dropped by the camera.
            reader.camera.addCallbackBuffer(cbBuffer);
            reader.camera.setPreviewCallbackWithBuffer(reader.previewCallback);
            reader.frameCount = 0;
            reader.startAutoFocusTimer();

            reader.camera.startPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.logDebug("QRReadUtility", "surfaceCreated()");
        // Any earlier camera is released first, since Camera.open fails while the camera is still
        // held.
        if (reader.camera != null) {
            synchronized (reader.lock) {
                reader.camera.release();
                reader.camera = null;
            }
        }

        synchronized (reader.lock) {
            reader.camera = Camera.open();
            try {
                reader.camera.setPreviewDisplay(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        Logger.logDebug("QRReadUtility", "surfaceDestroyed()");
        if (reader.camera != null) {
            synchronized (reader.lock) {
                reader.camera.release();
                reader.camera = null;
            }
        }
        reader.stopAutoFocusTimer();
    }
}
