/*
 * Opening the store needs the fragment to be attached, but dismissal and the listener run either
 * way, dismiss first. The listener is read when the runnable runs, so one set after posting is
 * still called; a null listener is skipped.
 */
package app.review;

import android.app.Activity;

import app.iaa.IaaManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs on the main thread after the five-star click's delay. It opens the app's store page, then
 * closes the dialog and notifies the caller.
 */
public final class OpenStoreRunnable implements Runnable {

    public final ReviewDialogFragment fragment;

    public OpenStoreRunnable(ReviewDialogFragment reviewDialogFragment) {
        this.fragment = reviewDialogFragment;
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
