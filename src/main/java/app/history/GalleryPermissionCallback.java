package app.history;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.qrcode.R;

/**
 * Receives the storage permission result. The result object is a Boolean.
 */
public final class GalleryPermissionCallback implements ActivityResultCallback<Boolean> {
    public final CameraFragment fragment;

    public GalleryPermissionCallback(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // Granted: isPickerOpen is set before picking, in the same order as
        // StoragePermissionClickListener.
        if (granted) {
            fragment.isPickerOpen = true;
            fragment.pickImageFromGallery();
            return;
        }
        String permission = fragment.storagePermission;
        // Rationale still allowed: only tell the user; otherwise the button leads elsewhere
        if (fragment.shouldShowRequestPermissionRationale(permission)) {
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.noGalleryPermission), Toast.LENGTH_SHORT).show();
            return;
        }
        // No rationale allowed: the gallery button's click listener is replaced, so later taps go
        // to GalleryDeniedClickListener.
        fragment.getBinding().galleryButton.setOnClickListener(new GalleryDeniedClickListener(fragment));
    }
}
