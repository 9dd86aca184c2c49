package app.review.animation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Positive answer of the ask step dialog. It acts at once with no delay, then reports 1
 * through onSelected.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final LanguageChoiceDialogFragment fragment;

    public CloseClickListener(LanguageChoiceDialogFragment askStepDialogFragment) {
        this.fragment = askStepDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
        // onSelected is optional. When it is null, the close still happens but nothing is
        // reported.
        Function1<Integer, Unit> onSelected = this.fragment.getOnSelected();
        if (onSelected != null) {
            onSelected.invoke(1);
        }
    }
}
