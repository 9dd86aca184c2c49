/*
 * Builds and binds the camera use cases once the camera provider future has resolved, then saves
 * the bound camera, its control and its info on the fragment for the listeners that read them. The
 * preview renders into the given PreviewView, capture targets 4:3 with minimal latency, and
 * analysis frames feed a BarcodeAnalyzer on the fragment's camera executor. Any failure along the
 * way is caught: known camera messages disable the camera state with an alert, and all others are
 * reported.
 */
package app.history;

import android.content.Context;
import android.util.Size;
import android.view.ScaleGestureDetector;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import app.qrcode.R;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Binds preview, cameraFragment.imageCapture and barcode image analysis to the fragment's lifecycle. It
 * then records flash support and wires pinch zoom on the viewfinder.
 */
public final class CameraStartRunnable implements Runnable {
    /**
     * Calling get() on this future blocks run until the provider is ready; if the future failed,
     * the exception lands in the catch below.
     */
    public final ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public final CameraFragment fragment;
    public final Context context;
    public final PreviewView previewView;

    public CameraStartRunnable(ListenableFuture<ProcessCameraProvider> providerFuture, CameraFragment cameraFragment, Context context, PreviewView previewView) {
        this.cameraProviderFuture = providerFuture;
        this.fragment = cameraFragment;
        this.context = context;
        this.previewView = previewView;
    }

    @Override
    public final void run() {
        try {
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
            Preview previewUseCase = new Preview.Builder().build();
            previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
            ImageCapture.Builder useCaseBuilder = new ImageCapture.Builder();
            MutableConfig useCaseConfig = useCaseBuilder.getMutableConfig();
            Config.Option<Integer> aspectRatioOption = ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO;
            Integer aspectRatio = AspectRatio.RATIO_4_3;
            Config.OptionPriority priority = Config.OptionPriority.OPTIONAL;
            // The 4:3 ratio goes only on the capture config. The analysis config below gets a
            // resolution instead, because one config may not hold both.
            useCaseConfig.insertOption(aspectRatioOption, priority, aspectRatio);
            useCaseBuilder.getMutableConfig().insertOption(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE, priority, ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
            fragment.imageCapture = useCaseBuilder.build();
            // Image analysis with a fixed target resolution
            ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
            MutableConfig analysisConfig = analysisBuilder.getMutableConfig();
            // 3024 by 4032 is width by height, a portrait 3:4 size, so it has the same shape as
            // the 4:3 capture ratio turned upright.
            Size size = new Size(3024, 4032);
            Config.Option<Size> resolutionOption = ImageOutputConfig.OPTION_TARGET_RESOLUTION;
            analysisConfig.insertOption(resolutionOption, priority, size);
            // With keep-only-latest, frames that arrive while the analyzer is busy are dropped and
            // only the newest one waits.
            analysisConfig.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, priority, ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
            // Only a resolution was put on analysisConfig, so this check passes; adding a target
            // aspect ratio there as well would throw and end in the catch below.
            if (analysisConfig.retrieveOption(aspectRatioOption, null) != null && analysisConfig.retrieveOption(resolutionOption, null) != null) {
                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            }
            ImageAnalysis imageAnalysis = analysisBuilder.build();
            imageAnalysis.setAnalyzer(fragment.getCameraExecutor(), new CameraFragment.BarcodeAnalyzer(new CameraFragment.BarcodeResultHandler(fragment, context)));
            CameraSelector cameraSelector = fragment.cameraSelector;
            // Unbinding first lets a repeated run, such as one with a new cameraSelector, replace
            // the earlier use cases instead of adding to them.
            cameraProvider.unbindAll();
            Camera boundCamera = cameraProvider.bindToLifecycle(fragment, cameraSelector, previewUseCase, fragment.imageCapture, imageAnalysis);
            fragment.camera = boundCamera;
            // The cast relies on bindToLifecycle returning a LifecycleCamera. cameraControl is
            // what the torch and camera switch listeners use.
            fragment.cameraControl = ((LifecycleCamera) boundCamera).getCameraControl();
            // getCamera() reads the camera field assigned two lines up.
            CameraInfo cameraInfo = fragment.getCamera().getCameraInfo();
            fragment.cameraInfo = cameraInfo;
            // hasFlashUnit records that the bound camera has a flash unit. TorchToggleListener checks
            // it, and it is never set to false here.
            if (cameraInfo.hasFlashUnit()) {
                fragment.hasFlashUnit = true;
            }
            PinchZoomListener pinchZoomListener = new PinchZoomListener(fragment);
            ScaleGestureDetector detector = new ScaleGestureDetector(context, pinchZoomListener);
            // The detector feeds scale gestures to PinchZoomListener, and CameraTouchListener
            // receives all viewfinder touches together with the detector.
            fragment.getBinding().viewFinder.setOnTouchListener(new CameraTouchListener(detector, fragment));
        } catch (Exception exception) {
            // Example: a "Camera service is currently unavailable" message matches the first
            // branch, so the camera is shown as disabled with the no-camera alert rather than
            // reported.
            String message = exception.getMessage();
            if (message != null) {
                if (message.contains("Surface had no valid native window.") || message.contains("No available camera can be found.") || message.contains("Camera service is currently unavailable")) {
                    com.moloco.sdk.f_2.toast(context, fragment.getString(R.string.alert_no_available_camera));
                    fragment.updateCameraState(context, false, R.string.alert_no_available_camera);
                } else if (message.contains("Do Not Disturb")) {
                    com.moloco.sdk.f_2.toast(context, fragment.getString(R.string.alert_camera_unavailable_dnd));
                    fragment.updateCameraState(context, false, R.string.alert_camera_unavailable_dnd);
                } else {
                    // Messages that match nothing are reported.
                    com.moloco.sdk.f_2.report(exception);
                }
            } else {
                // An exception without a message is still reported.
                com.moloco.sdk.f_2.report(exception);
            }
        }
    }
}
