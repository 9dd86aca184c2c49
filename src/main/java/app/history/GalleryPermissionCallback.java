package app.history;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.binding.generated.CameraBindingBase;
import app.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the storage permission result. The result object is a Boolean.
 */
public final class GalleryPermissionCallback implements ActivityResultCallback<Boolean> {
    public final CameraFragment fragment;

    public GalleryPermissionCallback(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Boolean granted) {
        CameraFragment cameraFragment = this.fragment;
        int classInit = CameraFragment.CLASS_INIT;
        Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
        // A null result throws here rather than being read as a denial.
        Intrinsics.checkNotNull(granted);
        // Granted: isPickerOpen is set before picking, in the same order as
        // StoragePermissionClickListener.
        if (granted.booleanValue()) {
            cameraFragment.isPickerOpen = true;
            cameraFragment.pickImageFromGallery();
            return;
        }
        String permission = cameraFragment.storagePermission;
        // Rationale still allowed: only tell the user; otherwise the button leads elsewhere
        if (cameraFragment.shouldShowRequestPermissionRationale(permission)) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(cameraFragment.getContext(), cameraFragment.getString(R.string.noGalleryPermission), 0).show();
            return;
        }
        // No rationale allowed: the gallery button's click listener is replaced, so later taps go
        // to GalleryDeniedClickListener.
        CameraBindingBase cameraBindingBase = cameraFragment.binding;
        if (cameraBindingBase != null) {
            cameraBindingBase.galleryButton.setOnClickListener(new GalleryDeniedClickListener(cameraFragment));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
