/*
 * Toggles the torch for the bound back camera, flips the fragment's isTorchOn flag and tints the
 * flashlight button to show the new state.
 */
package app.history;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.qrcode.R;

public final class TorchToggleListener implements View.OnClickListener {
    public final CameraFragment fragment;

    public TorchToggleListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        // Taps do nothing on the front camera, or when no flash unit was recorded, so isTorchOn
        // and the tint stay as they are.
        if (fragment.hasFlashUnit && fragment.cameraSelector.equals(CameraSelector.DEFAULT_BACK_CAMERA)) {
            boolean torchOn = fragment.isTorchOn;
            if (!torchOn) {
                // Torch on tints the button design_blue; torch off tints it black.
                // cameraControl is set once the camera is bound, so a tap before that throws
                // here.
                fragment.getCameraControl().enableTorch(true);
                Drawable drawable = fragment.getBinding().flashlightButton.getDrawable();
                DrawableCompat.setTint(drawable, ContextCompat.getColor(fragment.requireActivity().getApplicationContext(), R.color.design_blue));
            } else {
                fragment.getCameraControl().enableTorch(false);
                Drawable drawable = fragment.getBinding().flashlightButton.getDrawable();
                DrawableCompat.setTint(drawable, ContextCompat.getColor(fragment.requireActivity().getApplicationContext(), R.color.black));
            }
            // The flag flips only after the torch call and the tint succeed. If getCameraControl
            // throws, isTorchOn keeps its old value.
            fragment.isTorchOn = !torchOn;
        }
    }
}
