/*
 * Opens this app's system details settings page and then cancels the given alert dialog. The
 * package name comes from the fragment's context.
 */
package app.history;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class OpenSettingsDialogListener implements View.OnClickListener {
    public final CameraFragment fragment;
    public final AlertDialog alert;

    public OpenSettingsDialogListener(CameraFragment cameraFragment, AlertDialog alertDialog) {
        this.fragment = cameraFragment;
        this.alert = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // requireContext() throws if the fragment is not attached, so this click works only while
        // the fragment is attached.
        Uri fromParts = Uri.fromParts("package", fragment.requireContext().getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Settings open in their own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(fromParts);
        fragment.startActivity(intent);
        // The dialog is cancelled rather than dismissed, so any cancel listener on it runs after
        // the settings screen is started.
        alert.cancel();
    }
}
