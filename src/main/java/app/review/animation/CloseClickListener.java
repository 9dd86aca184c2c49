package app.review.animation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Close button of the language choice dialog. It acts at once with no delay, then reports 1
 * through onSelected.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final LanguageChoiceDialogFragment fragment;

    public CloseClickListener(LanguageChoiceDialogFragment languageChoiceDialogFragment) {
        this.fragment = languageChoiceDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageChoiceDialogFragment languageChoiceDialogFragment = this.fragment;
        int defaultCode = LanguageChoiceDialogFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(languageChoiceDialogFragment, "this$0");
        this.fragment.dismiss();
        // onSelected is optional. When it is null, the close still happens but nothing is
        // reported.
        Function1<Integer, Unit> function1 = this.fragment.getOnSelected();
        if (function1 != null) {
            function1.invoke(1);
        }
    }
}
