package app.review.animation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.moloco.sdk.f_2;

/**
 * Submit button of the animated dialog. It acts on the star last picked through
 * StarSelectListener.
 */
public final class ReviewSubmitListener implements View.OnClickListener {

    public final ReviewAnimationDialogFragment fragment;

    public ReviewSubmitListener(ReviewAnimationDialogFragment reviewAnimationDialogFragment) {
        this.fragment = reviewAnimationDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int selected = this.fragment.getPendingIndex();
        // Nothing happens until a star has been selected
        if (selected != -1) {
            // Index 4 is the fifth star. It alone takes the rate path, and every other pick goes
            // to the feedback form.
            if (selected == 4) {
                Context context = this.fragment.getContext();
                if (context != null) {
                    // This uses the same event name as the plain dialog's five-star click.
                    // source is the only part that varies.
                    f_2.logEvent(context, "qr_review_dialog_5_star_click" + this.fragment.getSource(), new Bundle());
                }
                // Store the time of the first five-star rating only once
                long savedTime = this.fragment.requireContext().getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE)
                        .getLong("reviewPromptFiveStarReview", -1L);
                // -1 is the absent-key default, so only the first time is kept. Both dialogs share
                // this preferences file and key, so a five-star rating in either one counts.
                if (savedTime == -1) {
                    this.fragment.requireContext().getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE).edit()
                            .putLong("reviewPromptFiveStarReview", System.currentTimeMillis()).apply();
                }
                // The return keeps the below-five branch from also running.
                new Handler(Looper.getMainLooper()).postDelayed(new DismissAndRateRunnable(this.fragment), 350L);
                return;
            }
            // Store the time of the first rating below five stars only once
            long savedTime = this.fragment.requireContext().getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE)
                    .getLong("reviewPromptNoneFiveStarReview", -1L);
            if (savedTime == -1) {
                this.fragment.requireContext().getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE).edit()
                        .putLong("reviewPromptNoneFiveStarReview", System.currentTimeMillis()).apply();
            }
            // Ratings of one to four stars open the feedback form after the same 350 ms delay.
            new Handler(Looper.getMainLooper()).postDelayed(new DismissAndOpenFormRunnable(this.fragment), 350L);
        }
    }
}
