package app.history;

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
 * Flashlight button handler. It toggles the torch only on the default back camera and only when a
 * flash unit was found.
 */
public final class TorchToggleListener implements View.OnClickListener {
    public final CameraFragment fragment;

    public TorchToggleListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraFragment cameraFragment = this.fragment;
        int classInit = CameraFragment.CLASS_INIT;
        Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
        // On the front camera, or with no flash, the tap is ignored and the state is unchanged.
        if (cameraFragment.isFlashOn && Intrinsics.areEqual(cameraFragment.cameraSelector, CameraSelector.DEFAULT_BACK_CAMERA)) {
            // isScanning holds the torch state here: true means the torch is on.
            boolean torchOn = cameraFragment.isScanning;
            if (!torchOn) {
                CameraControl cameraControl = cameraFragment.cameraControl;
                if (cameraControl != null) {
                    // Torch on tints the button design_blue; torch off tints it black.
                    cameraControl.enableTorch(true);
                    CameraBindingBase cameraBindingBase = cameraFragment.binding;
                    if (cameraBindingBase != null) {
                        Drawable drawable = cameraBindingBase.flashlightButton.getDrawable();
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(cameraFragment.requireActivity().getApplicationContext(), R.color.design_blue));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // cameraControl is set once the camera is bound, so a tap before that throws
                    // here.
                    Intrinsics.throwUninitializedPropertyAccessException("cameraControl");
                    throw null;
                }
            } else {
                CameraControl cameraControl2 = cameraFragment.cameraControl;
                if (cameraControl2 != null) {
                    cameraControl2.enableTorch(false);
                    CameraBindingBase cameraBindingBase2 = cameraFragment.binding;
                    if (cameraBindingBase2 != null) {
                        Drawable drawable2 = cameraBindingBase2.flashlightButton.getDrawable();
                        DrawableCompat.setTint(drawable2, ContextCompat.getColor(cameraFragment.requireActivity().getApplicationContext(), R.color.black));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraControl");
                    throw null;
                }
            }
            // The state flips as soon as the request is sent. The future returned by enableTorch
            // is not awaited.
            cameraFragment.isScanning = !torchOn;
        }
    }
}
