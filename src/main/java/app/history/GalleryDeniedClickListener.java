/*
 * Builds a notice dialog for a denied storage permission and hands its button to a settings
 * listener along with the dialog.
 */
package app.history;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.qrcode.R;

/**
 * The gallery button once the storage permission is denied for good: a dialog says so, and its button opens the
 * app's settings.
 */
public final class GalleryDeniedClickListener implements View.OnClickListener {
    public final CameraFragment fragment;

    public GalleryDeniedClickListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        // The button's listener is null here and set after show(), as getButton returns null
        // before the dialog is shown; a listener set this way keeps the click from closing the
        // dialog by itself.
        AlertDialog alert = new AlertDialog.Builder(fragment.requireContext()).setMessage(R.string.noGalleryPermission)
                .setPositiveButton(R.string.camera_permission_settings, null).show();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OpenSettingsDialogListener(fragment, alert));
    }
}
