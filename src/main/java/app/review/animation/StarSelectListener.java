package app.review.animation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.binding.generated.RateAppBaseBinding;
import app.qrcode.R;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for one star in the animated review dialog. It records the pick and updates the
 * text, emoji and button for that rating.
 */
public final class StarSelectListener implements View.OnClickListener {

    public final ReviewAnimationDialogFragment fragment;
    public final int position;
    public final List stars;
    public final ImageView star;

    public StarSelectListener(ReviewAnimationDialogFragment reviewAnimationDialogFragment, int i, List list, ImageView imageView) {
        this.fragment = reviewAnimationDialogFragment;
        this.position = i;
        this.stars = list;
        this.star = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReviewAnimationDialogFragment reviewAnimationDialogFragment = this.fragment;
        int position = this.position;
        List list = this.stars;
        ImageView imageView = this.star;
        int defaultCode = ReviewAnimationDialogFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(reviewAnimationDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "$stars");
        Intrinsics.checkNotNullParameter(imageView, "$star");
        // Clicks are ignored entirely while animationFinished is false.
        if (reviewAnimationDialogFragment.getAnimationFinished()) {
            RateAppBaseBinding rateAppBaseBinding = reviewAnimationDialogFragment.binding;
            if (rateAppBaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Any pick enables the submit button. ReviewSubmitListener reads pendingIndex to
            // decide what submit does.
            rateAppBaseBinding.animateReviewBestWeCanGet.setEnabled(true);
            reviewAnimationDialogFragment.setPendingIndex(position);
            // Every star is reset to empty first, so picking a lower star after a higher one
            // clears the extra fills.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((ImageView) it.next()).setImageResource(R.drawable.ic_star1);
            }
            // Fill and tint every star up to the selected one
            if (position >= 0) {
                int index = 0;
                while (true) {
                    Context context = reviewAnimationDialogFragment.requireContext();
                    // The drawable is fetched and tinted per star. A null result leaves that star
                    // with no image.
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_star1_filled);
                    if (drawable != null) {
                        // SRC_IN keeps the star's outline and replaces its colour with the tint.
                        drawable.setColorFilter(ContextCompat.getColor(reviewAnimationDialogFragment.requireContext(), R.color.animation_review_primary), PorterDuff.Mode.SRC_IN);
                    } else {
                        drawable = null;
                    }
                    ((ImageView) list.get(index)).setImageDrawable(drawable);
                    if (index == position) {
                        break;
                    }
                    index++;
                }
            }
            // The frame list is indexed like stars. The clicked star animates with the frame at
            // its own position.
            Object obj = reviewAnimationDialogFragment.getFrameLayouts().get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            reviewAnimationDialogFragment.createStarAnimation(imageView, (View) obj).start();
            // Positions 0–1 and 2 share the bad-rating text and differ only in emoji. Positions 3
            // and 4 share the good-rating text, and only 4 uses the other button label. Any other
            // position gives null and leaves the text as it was.
            ReviewContent reviewContent = (position == 0 || position == 1) ? new ReviewContent(R.string.dialog_animation_review_title1, R.string.dialog_animation_review_bad, R.drawable.ic_review_04, R.string.dialog_animation_review_rate_us) : position == 2 ? new ReviewContent(R.string.dialog_animation_review_title1, R.string.dialog_animation_review_bad, R.drawable.ic_review_05, R.string.dialog_animation_review_rate_us) : position == 3 ? new ReviewContent(R.string.dialog_animation_review_title2, R.string.dialog_animation_review_good, R.drawable.ic_review_06, R.string.dialog_animation_review_rate_us) : position == 4 ? new ReviewContent(R.string.dialog_animation_review_title2, R.string.dialog_animation_review_good, R.drawable.ic_review_07, R.string.dialog_animation_review_rate_us_on_google) : null;
            if (reviewContent != null) {
                RateAppBaseBinding rateAppBaseBinding2 = reviewAnimationDialogFragment.binding;
                if (rateAppBaseBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = rateAppBaseBinding2.animateReviewTitle;
                Intrinsics.checkNotNullExpressionValue(textView, "animateReviewTitle");
                // 0 is View.VISIBLE.
                textView.setVisibility(0);
                RateAppBaseBinding rateAppBaseBinding3 = reviewAnimationDialogFragment.binding;
                if (rateAppBaseBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                rateAppBaseBinding3.animateReviewTitle.setText(reviewAnimationDialogFragment.getString(reviewContent.getTitle()));
                RateAppBaseBinding rateAppBaseBinding4 = reviewAnimationDialogFragment.binding;
                if (rateAppBaseBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                rateAppBaseBinding4.animateReviewDescription.setText(reviewAnimationDialogFragment.getString(reviewContent.getDesc()));
                RateAppBaseBinding rateAppBaseBinding5 = reviewAnimationDialogFragment.binding;
                if (rateAppBaseBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                rateAppBaseBinding5.animateReviewEmojiTitle.setImageResource(reviewContent.getEmoji());
                RateAppBaseBinding rateAppBaseBinding6 = reviewAnimationDialogFragment.binding;
                if (rateAppBaseBinding6 != null) {
                    rateAppBaseBinding6.animateReviewBestWeCanGet.setText(reviewAnimationDialogFragment.getString(reviewContent.getButtonText()));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
