package app.history;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.binding.generated.CameraBindingBase;
import app.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the storage permission result. The result object is a Boolean.
 */
public final class GalleryPermissionCallback implements ActivityResultCallback {
    public final CameraFragment fragment;

    public GalleryPermissionCallback(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        CameraFragment cameraFragment = this.fragment;
        Boolean granted = (Boolean) obj;
        int classInit = CameraFragment.CLASS_INIT;
        Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
        // A null result throws here rather than being read as a denial.
        Intrinsics.checkNotNull(granted);
        // Granted: isResumed is set before picking, in the same order as
        // StoragePermissionClickListener.
        if (granted.booleanValue()) {
            cameraFragment.isResumed = true;
            cameraFragment.pickImageFromGallery();
            return;
        }
        String permission = cameraFragment.storagePermission;
        h.u.c.w host = cameraFragment.u_2;
        // Rationale still allowed: only tell the user; otherwise the button leads elsewhere
        if (host != null ? host.g(permission) : false) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(cameraFragment.j(), cameraFragment.getString(R.string.noGalleryPermission), 0).show();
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
