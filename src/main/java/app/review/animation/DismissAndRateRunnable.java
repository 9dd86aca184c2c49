/*
 * The store opens only while the fragment still has an activity, so a fragment detached during the
 * delay closes without opening it. dismiss is called regardless. After that, the fragment's
 * onDismiss listener, fetched at run time, is invoked unless it is null.
 */
package app.review.animation;

import android.app.Activity;

import app.iaa.IaaManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs on the main thread 350 ms after a five-star submit. It opens the app's store page, then
 * closes the dialog.
 */
public final class DismissAndRateRunnable implements Runnable {

    public final ReviewAnimationDialogFragment fragment;

    public DismissAndRateRunnable(ReviewAnimationDialogFragment reviewAnimationDialogFragment) {
        this.fragment = reviewAnimationDialogFragment;
    }

    @Override
    public final void run() {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            IaaManager.openStore(activity, null);
        }
        this.fragment.dismiss();
        Function0<Unit> onDismiss = this.fragment.getOnDismissListener();
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }
}
