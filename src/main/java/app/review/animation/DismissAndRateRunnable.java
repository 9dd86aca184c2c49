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

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            IaaManager.openStore(activity, null);
        }
        this.fragment.dismiss();
        Function0<Unit> function0 = this.fragment.getOnDismissListener();
        if (function0 != null) {
            function0.invoke();
        }
    }
}
