/*
 * Handles a tap on one of the five stars in the plain review dialog, where position is the
 * zero-based star index. It fills the stars up to the tapped one and locks every star against
 * further taps. It records in the reviewPromptPreference store the first time a five-star or a
 * lower rating was given. After 350 ms it hands off to OpenStoreRunnable for five stars, or to
 * OpenFeedbackFormRunnable otherwise.
 */
package app.review;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.qrcode.R;

import com.moloco.sdk.f_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StarClickListener implements View.OnClickListener {

    /**
     * Star views in display order; position indexes into this list.
     */
    public final List<ImageView> stars;
    public final int position;
    public final ReviewDialogFragment fragment;

    public StarClickListener(List<ImageView> stars, int position, ReviewDialogFragment reviewDialogFragment) {
        this.stars = stars;
        this.position = position;
        this.fragment = reviewDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int index = 0;
        // index counts list positions. The index >= 0 test fails only if the counter wraps past
        // Integer.MAX_VALUE, which is reported through throwIndexOverflow.
        for (ImageView star : this.stars) {
            int next = index + 1;
            if (index >= 0) {
                // Every star becomes unclickable, so a second tap cannot post a second runnable.
                star.setClickable(false);
                // The index < 4 limit keeps the fifth star out of this fill, because it gets its
                // own drawable below. Example: position 2 fills stars 0, 1 and 2 and leaves 3 and
                // 4 unchanged.
                if (index <= position && index < 4) {
                    star.setImageResource(R.drawable.ic_star1_filled);
                }
                index = next;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // Index 4 is the fifth star, the only five-star rating.
        if (position == 4) {
            Context context = this.fragment.getContext();
            if (context != null) {
                f_2.logEvent(context, "qr_review_dialog_5_star_click" + this.fragment.getSource(), new Bundle());
            }
            // Store the time of the first five-star rating only once
            long savedTime = this.fragment.requireContext().getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE)
                    .getLong("reviewPromptFiveStarReview", -1L);
            // getLong returns -1 when no time is stored, so -1 marks an unset key. Only the first
            // five-star tap is timestamped; later ones leave it unchanged.
            if (savedTime == -1) {
                this.fragment.requireContext().getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE).edit()
                        .putLong("reviewPromptFiveStarReview", System.currentTimeMillis()).apply();
            }
            // The fifth star takes a different filled drawable from the four before it.
            this.fragment.getBinding().btnStar5.setImageResource(R.drawable.ic_star2_filled);
            // The handoff runs 350 ms later on the main thread. The return keeps the below-five
            // path from also running.
            new Handler(Looper.getMainLooper()).postDelayed(new OpenStoreRunnable(this.fragment), 350L);
            return;
        }
        // Store the time of the first rating below five stars only once
        long savedTime = this.fragment.requireContext().getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE)
                .getLong("reviewPromptNoneFiveStarReview", -1L);
        // Same -1 sentinel under a separate key, so positions 0 to 3 share one first-time
        // timestamp.
        if (savedTime == -1) {
            this.fragment.requireContext().getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE).edit()
                    .putLong("reviewPromptNoneFiveStarReview", System.currentTimeMillis()).apply();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new OpenFeedbackFormRunnable(this.fragment), 350L);
    }
}
