/*
 * Turns the camera permission answer into fragment state: either the camera starts, or the
 * permission button is rewired to open the settings.
 */
package app.history;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the camera permission result: granted starts the camera; denied shows the no-permission views, and the
 * permission button then opens the app's settings.
 */
public final class CameraPermissionCallback implements ActivityResultCallback<Boolean> {
    public final CameraFragment fragment;
    public final Context context;

    public CameraPermissionCallback(CameraFragment cameraFragment, Context context) {
        this.fragment = cameraFragment;
        this.context = context;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        if (granted) {
            // INVISIBLE keeps the button's space in the layout.
            fragment.binding.permissionButton.setVisibility(View.INVISIBLE);
            fragment.updateCameraState(context, true, null);
            fragment.startCamera(context);
        } else {
            fragment.updateCameraState(context, false, null);
            // Each denial installs a new listener, replacing any earlier one.
            fragment.binding.permissionButton.setOnClickListener(new OpenAppSettingsListener(context, fragment));
        }
    }
}
