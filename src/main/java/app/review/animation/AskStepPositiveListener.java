package app.review.animation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Positive answer of the ask step dialog. It acts at once with no delay, then reports 1
 * through onSelected.
 */
public final class AskStepPositiveListener implements View.OnClickListener {

    public final AskStepDialogFragment fragment;

    public AskStepPositiveListener(AskStepDialogFragment askStepDialogFragment) {
        this.fragment = askStepDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AskStepDialogFragment askStepDialogFragment = this.fragment;
        int defaultCode = AskStepDialogFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(askStepDialogFragment, "this$0");
        this.fragment.dismiss();
        // onSelected is optional. When it is null, the close still happens but nothing is
        // reported.
        Function1<Integer, Unit> function1 = this.fragment.getOnSelected();
        if (function1 != null) {
            function1.invoke(1);
        }
    }
}
