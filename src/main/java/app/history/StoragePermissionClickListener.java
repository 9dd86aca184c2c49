package app.history;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gallery button handler. It requests the storage permission when denied, otherwise it opens the
 * image picker.
 */
public final class StoragePermissionClickListener implements View.OnClickListener {
    public final Context context;
    public final CameraFragment fragment;

    public StoragePermissionClickListener(Context context, CameraFragment cameraFragment) {
        this.context = context;
        this.fragment = cameraFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        CameraFragment cameraFragment = this.fragment;
        int classInit = CameraFragment.CLASS_INIT;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
        // -1 is PackageManager.PERMISSION_DENIED. The request's outcome arrives in the launcher's
        // callback.
        if (ContextCompat.checkSelfPermission(context, cameraFragment.storagePermission) == -1) {
            ActivityResultLauncher<String> launcher = cameraFragment.requestStoragePermissionLauncher;
            if (launcher != null) {
                launcher.launch(cameraFragment.storagePermission, null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("requestStoragePermissionLauncher");
                throw null;
            }
        } else if (!cameraFragment.isPickerOpen) {
            cameraFragment.isPickerOpen = true;
            cameraFragment.pickImageFromGallery();
        }
    }
}
