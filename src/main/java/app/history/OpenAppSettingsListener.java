/*
 * Opens the system app details settings page for this app. The page is chosen by a package URI
 * built from the stored context's package name, and the fragment starts it.
 */
package app.history;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public final class OpenAppSettingsListener implements View.OnClickListener {
    public final Context context;
    public final CameraFragment fragment;

    public OpenAppSettingsListener(Context context, CameraFragment cameraFragment) {
        this.context = context;
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        // Uri.fromParts gives the package scheme followed by the package name, which tells the
        // details screen which app to show.
        Uri fromParts = Uri.fromParts("package", this.context.getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings screen starts in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(fromParts);
        this.fragment.startActivity(intent);
    }
}
