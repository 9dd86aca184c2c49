/*
 * Handles the gallery button. Without storage permission it launches the permission request; with
 * permission it opens the image picker, unless a picker is already open.
 */
package app.history;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final Context context;
    public final CameraFragment fragment;

    public StoragePermissionClickListener(Context context, CameraFragment cameraFragment) {
        this.context = context;
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        // The request's outcome arrives in the launcher's callback.
        if (ContextCompat.checkSelfPermission(context, fragment.storagePermission) == PackageManager.PERMISSION_DENIED) {
            fragment.getRequestStoragePermissionLauncher().launch(fragment.storagePermission, null);
        } else if (!fragment.isPickerOpen) {
            fragment.isPickerOpen = true;
            fragment.pickImageFromGallery();
        }
    }
}
