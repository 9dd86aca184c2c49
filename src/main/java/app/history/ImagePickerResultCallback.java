package app.history;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.qrcode.R;

/**
 * Handles the gallery picker result and opens the chosen image in a PhotoScanFragment.
 */
public final class ImagePickerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CameraFragment fragment;

    public ImagePickerResultCallback(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // Only an OK result clears isPickerOpen; cancelled or other codes leave it as is.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // Cleared so the gallery button can open the picker again.
            fragment.isPickerOpen = false;
            FragmentActivity fragmentActivity = fragment.getActivity();
            // If the fragment has no activity, the result has no intent, or the intent has no URI,
            // the result is dropped silently.
            if (fragmentActivity != null) {
                Intent intent = activityResult.getData();
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                        // Opens the picked image in its own fragment
                        Fragment photoFragment = new PhotoScanFragment();
                        Bundle bundle = new Bundle();
                        // The picked URI is stored under the key "uri", and PhotoScanFragment must
                        // read that same key.
                        bundle.putParcelable("uri", data);
                        photoFragment.setArguments(bundle);
                        // The transaction is only built and committed when photoFragment.isAdded()
                        // returns false.
                        if (!photoFragment.isAdded()) {
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            transaction.addToBackStack(null);
                            // The photo fragment replaces the content of flFragment and slides in
                            // from the right.
                            transaction.replace(R.id.flFragment, photoFragment);
                            transaction.commit();
                        }
                    }
                }
            }
        }
    }
}
