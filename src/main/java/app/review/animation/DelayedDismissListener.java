package app.review.animation;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the language choice dialog 350 ms after a click instead of at once; the runnable then
 * reports 2 through onSelected.
 */
public final class DelayedDismissListener implements View.OnClickListener {

    public final LanguageChoiceDialogFragment fragment;

    public DelayedDismissListener(LanguageChoiceDialogFragment languageChoiceDialogFragment) {
        this.fragment = languageChoiceDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageChoiceDialogFragment languageChoiceDialogFragment = this.fragment;
        int defaultCode = LanguageChoiceDialogFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(languageChoiceDialogFragment, "this$0");
        // The handler is bound to the main looper, so the dismissal runs on the UI thread. The
        // dialog stays visible until then.
        new Handler(Looper.getMainLooper()).postDelayed(new DismissFragmentRunnable(this.fragment), 350L);
    }
}
