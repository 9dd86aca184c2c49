package app.history;

import android.content.Context;
import android.util.Size;
import android.view.ScaleGestureDetector;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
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

import app.binding.generated.CameraBindingBase;
import app.qrcode.R;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Binds preview, cameraFragment.preview and barcode image analysis to the fragment's lifecycle. It
 * then records flash support and wires pinch zoom on the viewfinder.
 */
public final class CameraStartRunnable implements Runnable {
    public final ListenableFuture cameraProviderFuture;
    public final CameraFragment fragment;
    public final Context context;
    public final PreviewView previewView;

    public CameraStartRunnable(ListenableFuture providerFuture, CameraFragment cameraFragment, Context context, PreviewView previewView) {
        this.cameraProviderFuture = providerFuture;
        this.fragment = cameraFragment;
        this.context = context;
        this.previewView = previewView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Future future = this.cameraProviderFuture;
        CameraFragment cameraFragment = this.fragment;
        Context context = this.context;
        PreviewView previewView = this.previewView;
        int classInit = CameraFragment.CLASS_INIT;
        Intrinsics.checkNotNullParameter(future, "$cameraProviderFuture");
        Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(previewView, "$view");
        Unit handled = null;
        try {
            // A failed provider future throws here, and the catch below handles it.
            Object providerObject = future.get();
            Intrinsics.checkNotNullExpressionValue(providerObject, "get(...)");
            ProcessCameraProvider cameraProvider = (ProcessCameraProvider) providerObject;
            Preview previewUseCase = new Preview.Builder().build();
            previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
            Intrinsics.checkNotNullExpressionValue(previewUseCase, "also(...)");
            ImageCapture.Builder useCaseBuilder = new ImageCapture.Builder();
            MutableConfig useCaseConfig = useCaseBuilder.getMutableConfig();
            Config.Option<Integer> aspectRatioOption = ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO;
            Integer aspectRatio = 0;
            Config.OptionPriority priority = Config.OptionPriority.OPTIONAL;
            useCaseConfig.insertOption(aspectRatioOption, priority, aspectRatio);
            useCaseBuilder.getMutableConfig().insertOption(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE, priority, 1);
            cameraFragment.preview = useCaseBuilder.build();
            // Image analysis with a fixed target resolution
            ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
            MutableConfig analysisConfig = analysisBuilder.getMutableConfig();
            // Fixed target resolution of 3024 wide by 4032 high.
            Size size = new Size(3024, 4032);
            Config.Option<Size> resolutionOption = ImageOutputConfig.OPTION_TARGET_RESOLUTION;
            analysisConfig.insertOption(resolutionOption, priority, size);
            analysisConfig.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, priority, 0);
            // Resolution and aspect ratio cannot both be set on one config. Here the aspect ratio
            // went to the other builder's config, so this analysis config has only the resolution.
            if (analysisConfig.retrieveOption(aspectRatioOption, null) != null && analysisConfig.retrieveOption(resolutionOption, null) != null) {
                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            }
            ImageAnalysis imageAnalysis = analysisBuilder.build();
            ExecutorService executorService = cameraFragment.cameraExecutor;
            if (executorService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cameraExecutor");
                throw null;
            }
            // Frames are analysed on cameraExecutor, which must be set before this runs.
            imageAnalysis.setAnalyzer(executorService, new CameraFragment.BarcodeAnalyzer(new CameraFragment.BarcodeResultHandler(cameraFragment, context)));
            Intrinsics.checkNotNullExpressionValue(imageAnalysis, "also(...)");
            CameraSelector cameraSelector = cameraFragment.cameraSelector;
            // Everything is unbound first, so running this again replaces earlier bindings instead
            // of adding to them.
            cameraProvider.unbindAll();
            // The camera opens and closes with the fragment's lifecycle.
            Camera boundCamera = cameraProvider.bindToLifecycle(cameraFragment, cameraSelector, previewUseCase, cameraFragment.preview, imageAnalysis);
            Intrinsics.checkNotNullExpressionValue(boundCamera, "bindToLifecycle(...)");
            cameraFragment.camera = boundCamera;
            // The cast assumes the provider returned a LifecycleCamera.
            CameraControl cameraControl = ((LifecycleCamera) boundCamera).getCameraControl();
            Intrinsics.checkNotNullExpressionValue(cameraControl, "getCameraControl(...)");
            cameraFragment.cameraControl = cameraControl;
            Camera camera = cameraFragment.camera;
            if (camera == null) {
                Intrinsics.throwUninitializedPropertyAccessException("camera");
                throw null;
            }
            CameraInfo cameraInfo = camera.getCameraInfo();
            Intrinsics.checkNotNullExpressionValue(cameraInfo, "getCameraInfo(...)");
            cameraFragment.cameraInfo = cameraInfo;
            // isFlashOn records that the bound camera has a flash unit. TorchToggleListener checks
            // it, and it is never set to false here.
            if (cameraInfo.hasFlashUnit()) {
                cameraFragment.isFlashOn = true;
            }
            PinchZoomListener pinchZoomListener = new PinchZoomListener(cameraFragment);
            ScaleGestureDetector detector = new ScaleGestureDetector(context, pinchZoomListener);
            CameraBindingBase cameraBindingBase = cameraFragment.binding;
            if (cameraBindingBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Viewfinder touches go to CameraTouchListener together with the pinch detector.
            cameraBindingBase.viewFinder.setOnTouchListener(new CameraTouchListener(detector, cameraFragment));
        } catch (Exception exception) {
            // Failures are classified by message text. This list adds "Camera service is currently
            // unavailable" and lacks CameraErrorHandler's OutputConfiguration messages.
            String message = exception.getMessage();
            if (message != null) {
                if (StringsKt.contains(message, "Surface had no valid native window.", false) || StringsKt.contains(message, "No available camera can be found.", false) || StringsKt.contains(message, "Camera service is currently unavailable", false)) {
                    String noCameraText = cameraFragment.getString(R.string.alert_no_available_camera);
                    Intrinsics.checkNotNullExpressionValue(noCameraText, "getString(...)");
                    com.moloco.sdk.f_2.toast(context, noCameraText);
                    // The alert text and the camera state use the same string resource.
                    cameraFragment.updateCameraState(context, false, R.string.alert_no_available_camera);
                } else if (StringsKt.contains(message, "Do Not Disturb", false)) {
                    String dndText = cameraFragment.getString(R.string.alert_camera_unavailable_dnd);
                    Intrinsics.checkNotNullExpressionValue(dndText, "getString(...)");
                    com.moloco.sdk.f_2.toast(context, dndText);
                    cameraFragment.updateCameraState(context, false, R.string.alert_camera_unavailable_dnd);
                } else {
                    // Messages that match nothing are reported.
                    com.moloco.sdk.f_2.report(exception);
                }
                // handled is non-null only when the exception had a message.
                handled = Unit.INSTANCE;
            }
            // An exception without a message is still reported.
            if (handled == null) {
                com.moloco.sdk.f_2.report(exception);
            }
        }
    }
}
