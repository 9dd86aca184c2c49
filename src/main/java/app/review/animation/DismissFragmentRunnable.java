package app.review.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs 350 ms after the ask step's negative answer: closes the dialog, then reports 2 through
 * onSelected.
 */
public final class DismissFragmentRunnable implements Runnable {

    public final AskStepDialogFragment fragment;

    public DismissFragmentRunnable(AskStepDialogFragment askStepDialogFragment) {
        this.fragment = askStepDialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.dismiss();
        Function1<Integer, Unit> function1 = this.fragment.getOnSelected();
        if (function1 != null) {
            function1.invoke(2);
        }
    }
}
