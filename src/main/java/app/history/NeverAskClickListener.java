/*
 * Handles the never-ask click by reusing the settings listener's behaviour.
 */
package app.history;

import android.view.View;

/**
 * The never-ask button: once the camera permission can no longer be asked for, it opens the app's settings.
 */
public final class NeverAskClickListener implements View.OnClickListener {
    public final CameraFragment fragment;

    public NeverAskClickListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        // A new OpenAppSettingsListener is made on each click and called at once with the same
        // view, so both paths open the settings the same way.
        new OpenAppSettingsListener(fragment.requireContext(), fragment).onClick(view);
    }
}
