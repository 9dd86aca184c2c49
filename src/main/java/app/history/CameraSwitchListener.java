package app.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.binding.generated.CameraBindingBase;
import app.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches between the back and front cameras. It turns the torch off first and then restarts the
 * camera.
 */
public final class CameraSwitchListener implements View.OnClickListener {
    public final CameraFragment fragment;
    public final Context context;

    public CameraSwitchListener(CameraFragment cameraFragment, Context context) {
        this.fragment = cameraFragment;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraFragment cameraFragment = this.fragment;
        Context context = this.context;
        int classInit = CameraFragment.CLASS_INIT;
        Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        // Any selector other than the default back camera switches to the back camera, so the
        // toggle always lands on one of the two defaults.
        if (Intrinsics.areEqual(cameraFragment.cameraSelector, CameraSelector.DEFAULT_BACK_CAMERA)) {
            CameraSelector frontCamera = CameraSelector.DEFAULT_FRONT_CAMERA;
            Intrinsics.checkNotNullExpressionValue(frontCamera, "DEFAULT_FRONT_CAMERA");
            cameraFragment.cameraSelector = frontCamera;
        } else {
            CameraSelector backCamera = CameraSelector.DEFAULT_BACK_CAMERA;
            Intrinsics.checkNotNullExpressionValue(backCamera, "DEFAULT_BACK_CAMERA");
            cameraFragment.cameraSelector = backCamera;
        }
        // Torch reset errors, including an unset cameraControl or binding, are reported and
        // swallowed, so the restart below still runs.
        try {
            CameraControl cameraControl = cameraFragment.cameraControl;
            if (cameraControl != null) {
                cameraControl.enableTorch(false);
                CameraBindingBase cameraBindingBase = cameraFragment.binding;
                if (cameraBindingBase != null) {
                    Drawable drawable = cameraBindingBase.flashlightButton.getDrawable();
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(cameraFragment.requireActivity().getApplicationContext(), R.color.black));
                    // The torch flag is cleared to match the torch just turned off, keeping
                    // TorchToggleListener in step.
                    cameraFragment.isScanning = false;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cameraControl");
                throw null;
            }
        } catch (Exception exception) {
            com.moloco.sdk.f_2.report(exception);
        }
        // The selector is already changed here, and the restart runs even when the torch reset
        // failed.
        cameraFragment.startCamera(context);
    }
}
