/*
 * Opens the camera facing the builder's way and picks the supported preview size nearest the
 * requested one. It then applies frame rate, focus and flash, and feeds every preview frame to the
 * barcode detector. The builder writes settings straight into one CameraSource. Zoom and flash
 * changes take effect only while start has an open camera. stop closes the camera but keeps the
 * settings, so start can reopen it; release also frees the detector.
 */
package app.qrcode.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The camera (android.hardware.Camera) with the settings of its builder; every preview frame (NV21) goes to
 * the detector.
 */
public class CameraSource {
    private BarcodeDetector detector;
    private int facing;
    private int previewWidth, previewHeight;
    private float fps;
    private String focusMode, flashMode;
    private Camera camera;

    void start(SurfaceHolder holder) throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Stays 0 when no camera matches facing, so the first camera is opened instead.
        int id = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        // the supported size nearest to the requested one
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // The distance is the sum of the width and height gaps. For a 1280x720 request,
            // 1920x1080 scores 1000, 1024x768 scores 304 and 1280x960 scores 240, so 1280x960
            // wins. A tie keeps the earlier size because the comparison is strict.
            if (best == null || Math.abs(size.width - previewWidth) + Math.abs(size.height - previewHeight)
                    < Math.abs(best.width - previewWidth) + Math.abs(best.height - previewHeight)) {
                best = size;
            }
        }
        final int width = best.width, height = best.height;
        parameters.setPreviewSize(width, height);
        // The float is truncated, so 29.97 becomes 29.
        parameters.setPreviewFrameRate((int) fps);
        if (focusMode != null && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        camera.setParameters(parameters);
        // Flash goes through setFlashMode, which reads parameters back from the now-configured
        // camera and ignores a mode the camera lacks.
        if (flashMode != null) {
            setFlashMode(flashMode);
        }
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Wraps the callback's array without copying and tells the detector it is NV21 at
                // the size chosen above.
                detector.receiveFrame(new Frame.Builder()
                        .setImageData(ByteBuffer.wrap(data), width, height, ImageFormat.NV21).build());
            }
        });
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    void stop() {
        if (camera != null) {
            camera.stopPreview();
            // The callback is cleared before release. Nulling camera makes a second stop a no-op,
            // and getMaxZoom, setZoom and setFlashMode then treat the source as closed.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
        detector.release();
    }

    /** The camera's largest zoom step, or -1 while no camera is open or it cannot zoom. */
    public int getMaxZoom() {
        if (camera == null || !camera.getParameters().isZoomSupported()) {
            return -1;
        }
        return camera.getParameters().getMaxZoom();
    }

    public void setZoom(int zoom) {
        if (getMaxZoom() != -1) {
            Camera.Parameters parameters = camera.getParameters();
            // Requests above the maximum are clamped: with a maximum of 30, asking for 45 sets 30.
            parameters.setZoom(Math.min(zoom, parameters.getMaxZoom()));
            camera.setParameters(parameters);
        }
    }

    /** Whether the open camera took the flash mode. */
    public boolean setFlashMode(String mode) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(mode)) {
            return false;
        }
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        // Remembered so the next start re-applies the mode; when the camera refuses a mode, the
        // field keeps its earlier value.
        flashMode = mode;
        return true;
    }

    public static class CameraSourceBuilder {
        /**
         * Every setter writes into this one instance, so build returns the same object each time,
         * and setters called after build still change it.
         */
        private final CameraSource source = new CameraSource();

        public CameraSourceBuilder(Context context, Activity activity, BarcodeDetector detector) {
            source.detector = detector;
        }

        public CameraSourceBuilder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public CameraSourceBuilder setRequestedPreviewSize(int width, int height) {
            source.previewWidth = width;
            source.previewHeight = height;
            return this;
        }

        public CameraSourceBuilder setRequestedFps(float fps) {
            source.fps = fps;
            return this;
        }

        public CameraSourceBuilder setFocusMode(String mode) {
            source.focusMode = mode;
            return this;
        }

        public CameraSourceBuilder setFlashMode(String mode) {
            source.flashMode = mode;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
