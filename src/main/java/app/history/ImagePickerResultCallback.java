package app.history;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.qrcode.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the gallery picker result and opens the chosen image in a PhotoFragment.
 */
public final class ImagePickerResultCallback implements ActivityResultCallback {
    public final CameraFragment fragment;

    public ImagePickerResultCallback(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        CameraFragment cameraFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        int classInit = CameraFragment.CLASS_INIT;
        Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
        // -1 is Activity.RESULT_OK. Only an OK result clears isResumed; cancelled or other codes
        // leave it as is.
        if (activityResult.b == -1) {
            // Cleared so the gallery button can open the picker again.
            cameraFragment.isResumed = false;
            FragmentActivity fragmentActivity = cameraFragment.g();
            // If the fragment has no activity, the result has no intent, or the intent has no URI,
            // the result is dropped silently.
            if (fragmentActivity != null) {
                Intent intent = activityResult.c;
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        ScanActions scanActions = ScanActions.INSTANCE;
                        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                        Intrinsics.checkNotNullParameter(supportFragmentManager, "fM");
                        Intrinsics.checkNotNullParameter(data, "uri");
                        Intrinsics.checkNotNullParameter(data, "uri");
                        // Opens the picked image in its own fragment
                        Fragment photoFragment = new PhotoFragment();
                        Bundle bundle = new Bundle();
                        // The picked URI is stored under the key "uri", and PhotoFragment must
                        // read that same key.
                        bundle.putParcelable("uri", data);
                        photoFragment.y0(bundle);
                        // The transaction is only built and committed when photoFragment.D()
                        // returns false.
                        if (!photoFragment.D()) {
                            h.u.c.a transaction = new h.u.c.a(supportFragmentManager);
                            transaction.f(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            transaction.c(null);
                            // The photo fragment replaces the content of flFragment and slides in
                            // from the right.
                            transaction.e(R.id.flFragment, photoFragment);
                            transaction.h();
                        }
                    }
                }
            }
        }
    }
}
