/*
 * Finishes the FAQ and tips activity on a click of its cancel view.
 */
package app.history;

import android.view.View;

import com.zenlaTia.FaqTipsActivity;

/**
 * Closes the FAQ and tips screen.
 */
public final class FaqTipsCancelListener implements View.OnClickListener {
    public final FaqTipsActivity activity;

    public FaqTipsCancelListener(FaqTipsActivity faqTipsActivity) {
        this.activity = faqTipsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
