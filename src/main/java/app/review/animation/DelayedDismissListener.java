package app.review.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Closes the ask step dialog 350 ms after a click instead of at once; the runnable then
 * reports 2 through onSelected.
 */
public final class DelayedDismissListener implements View.OnClickListener {

    public final LanguageChoiceDialogFragment fragment;

    public DelayedDismissListener(LanguageChoiceDialogFragment askStepDialogFragment) {
        this.fragment = askStepDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The handler is bound to the main looper, so the dismissal runs on the UI thread. The
        // dialog stays visible until then.
        new Handler(Looper.getMainLooper()).postDelayed(new DismissFragmentRunnable(this.fragment), 350L);
    }
}
