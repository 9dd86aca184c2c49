package app.review.animation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.moloco.sdk.f_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Submit button of the animated dialog. It acts on the star last picked through
 * StarSelectListener.
 */
public final class ReviewSubmitListener implements View.OnClickListener {

    public final ReviewAnimationDialogFragment fragment;

    public ReviewSubmitListener(ReviewAnimationDialogFragment reviewAnimationDialogFragment) {
        this.fragment = reviewAnimationDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReviewAnimationDialogFragment reviewAnimationDialogFragment = this.fragment;
        int defaultCode = ReviewAnimationDialogFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(reviewAnimationDialogFragment, "this$0");
        int selected = reviewAnimationDialogFragment.getPendingIndex();
        // Nothing happens until a star has been selected
        if (selected != -1) {
            // Index 4 is the fifth star. It alone takes the rate path, and every other pick goes
            // to the feedback form.
            if (selected == 4) {
                Context context = reviewAnimationDialogFragment.getContext();
                if (context != null) {
                    String mapper = this.fragment.getSource();
                    StringBuilder sb = new StringBuilder();
                    sb.append("qr_review_dialog_5_star_click");
                    sb.append(mapper);
                    // This uses the same event name as the plain dialog's five-star click.
                    // source is the only part that varies.
                    f_2.logEvent(context, sb.toString(), new Bundle());
                }
                // Store the time of the first five-star rating only once
                Context readContext = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(readContext, "requireContext(...)");
                Intrinsics.checkNotNullParameter(readContext, "context");
                long savedTime = readContext.getSharedPreferences("reviewPromptPreference", 0)
                        .getLong("reviewPromptFiveStarReview", -1L);
                // -1 is the absent-key default, so only the first time is kept. Both dialogs share
                // this preferences file and key, so a five-star rating in either one counts.
                if (savedTime == -1) {
                    Context writeContext = this.fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(writeContext, "requireContext(...)");
                    long currentTimeMillis = System.currentTimeMillis();
                    Intrinsics.checkNotNullParameter(writeContext, "context");
                    writeContext.getSharedPreferences("reviewPromptPreference", 0).edit()
                            .putLong("reviewPromptFiveStarReview", currentTimeMillis).apply();
                }
                // The return keeps the below-five branch from also running.
                new Handler(Looper.getMainLooper()).postDelayed(new DismissAndRateRunnable(this.fragment), 350L);
                return;
            }
            // Store the time of the first rating below five stars only once
            Context readContext = reviewAnimationDialogFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(readContext, "requireContext(...)");
            Intrinsics.checkNotNullParameter(readContext, "context");
            long savedTime = readContext.getSharedPreferences("reviewPromptPreference", 0)
                    .getLong("reviewPromptNoneFiveStarReview", -1L);
            if (savedTime == -1) {
                Context writeContext = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(writeContext, "requireContext(...)");
                long currentTimeMillis2 = System.currentTimeMillis();
                Intrinsics.checkNotNullParameter(writeContext, "context");
                writeContext.getSharedPreferences("reviewPromptPreference", 0).edit()
                        .putLong("reviewPromptNoneFiveStarReview", currentTimeMillis2).apply();
            }
            // Ratings of one to four stars open the feedback form after the same 350 ms delay.
            new Handler(Looper.getMainLooper()).postDelayed(new DismissAndOpenFormRunnable(this.fragment), 350L);
        }
    }
}
