package app.review;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.binding.generated.ReviewDialogBindingBase;
import app.qrcode.R;

import com.moloco.sdk.f_2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for one star in the plain review dialog. Each star gets its own instance, which
 * holds the star's zero-based index.
 */
public final class StarClickListener implements View.OnClickListener {

    public final List stars;
    public final int position;
    public final ReviewDialogFragment fragment;

    /**
     * position runs from 0 to 4. Position 4 is the fifth star, which takes the store branch below;
     * every lower position takes the feedback branch.
     */
    public StarClickListener(List list, int i, ReviewDialogFragment reviewDialogFragment) {
        this.stars = list;
        this.position = i;
        this.fragment = reviewDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List list = this.stars;
        int position = this.position;
        ReviewDialogFragment reviewDialogFragment = this.fragment;
        int defaultCode = ReviewDialogFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(list, "$stars");
        Intrinsics.checkNotNullParameter(reviewDialogFragment, "this$0");
        int index = 0;
        // All stars are made unclickable on the first click, so a rating can be given only once
        // per dialog.
        for (Object obj : list) {
            int next = index + 1;
            if (index >= 0) {
                ((ImageView) obj).setClickable(false);
                // Only indices 0–3 are filled here, so position 2 fills indices 0, 1 and 2. The
                // fifth star gets its own drawable in the five-star branch.
                if (index <= position && index < 4) {
                    ((ImageView) obj).setImageResource(R.drawable.ic_star1_filled);
                }
                index = next;
            } else {
                // A wrapped, negative index is reported as an error instead of being used.
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        if (position == 4) {
            Context context = reviewDialogFragment.getContext();
            if (context != null) {
                // The event name is the fixed prefix followed by the dialog's suffix, so the
                // suffix "_x" gives "qr_review_dialog_5_star_click_x".
                String mapper = this.fragment.getSource();
                StringBuilder sb = new StringBuilder();
                sb.append("qr_review_dialog_5_star_click");
                sb.append(mapper);
                f_2.logEvent(context, sb.toString(), new Bundle());
            }
            // Store the time of the first five-star rating only once
            Context readContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(readContext, "requireContext(...)");
            Intrinsics.checkNotNullParameter(readContext, "context");
            long savedTime = readContext.getSharedPreferences("reviewPromptPreference", 0)
                    .getLong("reviewPromptFiveStarReview", -1L);
            // -1 is the default when the key is absent. A stored time is never overwritten.
            if (savedTime == -1) {
                Context writeContext = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(writeContext, "requireContext(...)");
                long currentTimeMillis = System.currentTimeMillis();
                Intrinsics.checkNotNullParameter(writeContext, "context");
                writeContext.getSharedPreferences("reviewPromptPreference", 0).edit()
                        .putLong("reviewPromptFiveStarReview", currentTimeMillis).apply();
            }
            ReviewDialogBindingBase rateAppBinding = this.fragment.binding;
            // A null binding means the view is not set up, and this throws instead of opening the
            // store.
            if (rateAppBinding != null) {
                rateAppBinding.btnStar5.setImageResource(R.drawable.ic_star2_filled);
                // Opening the store waits 350 ms, so the filled stars show first. The return keeps
                // the below-five branch from running as well.
                new Handler(Looper.getMainLooper()).postDelayed(new OpenStoreRunnable(this.fragment), 350L);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Store the time of the first rating below five stars only once
        Context readContext = reviewDialogFragment.requireContext();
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
        // Positions 0–3 open the feedback form after the same 350 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new OpenFeedbackFormRunnable(this.fragment), 350L);
    }
}
