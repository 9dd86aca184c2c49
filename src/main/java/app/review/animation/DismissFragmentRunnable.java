/*
 * Dismisses first and only then invokes onSelected with 2. The callback is fetched when the
 * runnable runs, and a null callback means the 2 goes nowhere.
 */
package app.review.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs 350 ms after the ask step's negative answer: closes the dialog, then reports 2 through
 * onSelected.
 */
public final class DismissFragmentRunnable implements Runnable {

    public final LanguageChoiceDialogFragment fragment;

    public DismissFragmentRunnable(LanguageChoiceDialogFragment askStepDialogFragment) {
        this.fragment = askStepDialogFragment;
    }

    @Override
    public final void run() {
        this.fragment.dismiss();
        Function1<Integer, Unit> onSelected = this.fragment.getOnSelected();
        if (onSelected != null) {
            onSelected.invoke(2);
        }
    }
}
