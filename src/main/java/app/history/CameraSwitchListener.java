/*
 * Switches the fragment between the default back and front cameras. It then turns the torch off,
 * tints the flash button black, clears isTorchOn and restarts the camera with the new selector.
 */
package app.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.qrcode.R;

public final class CameraSwitchListener implements View.OnClickListener {
    public final CameraFragment fragment;
    public final Context context;

    public CameraSwitchListener(CameraFragment cameraFragment, Context context) {
        this.fragment = cameraFragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Any selector other than the default back camera, including a custom one, switches to the
        // back camera.
        if (fragment.cameraSelector.equals(CameraSelector.DEFAULT_BACK_CAMERA)) {
            fragment.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
        } else {
            fragment.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        }
        // If this fails, for example because cameraControl is not yet set, the failure is reported
        // and the camera still restarts.
        try {
            fragment.getCameraControl().enableTorch(false);
            Drawable drawable = fragment.getBinding().flashlightButton.getDrawable();
            DrawableCompat.setTint(drawable, ContextCompat.getColor(fragment.requireActivity().getApplicationContext(), R.color.black));
            fragment.isTorchOn = false;
        } catch (Exception exception) {
            com.moloco.sdk.f_2.report(exception);
        }
        fragment.startCamera(context);
    }
}
