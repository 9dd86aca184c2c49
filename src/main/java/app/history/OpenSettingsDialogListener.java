package app.history;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialog button that opens this app's system details page and then cancels the dialog.
 */
public final class OpenSettingsDialogListener implements View.OnClickListener {
    public final CameraFragment fragment;
    public final AlertDialog alert;

    public OpenSettingsDialogListener(CameraFragment cameraFragment, AlertDialog alertDialog) {
        this.fragment = cameraFragment;
        this.alert = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Uri fromParts = Uri.fromParts("package", fragment.requireContext().getPackageName(), null);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, so settings open in their own task.
        intent.setFlags(268435456);
        intent.setData(fromParts);
        fragment.startActivity(intent);
        // cancel rather than dismiss, so any cancel listener on the dialog also runs.
        alert.cancel();
    }
}
