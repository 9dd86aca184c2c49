/*
 * Handles a tap on a star in the animated review dialog once the intro has finished. It stores the
 * tapped zero-based position as the fragment's pending index and enables the submit button. It
 * redraws the stars so those up to the tap are filled and tinted, and replays the star animation
 * on the tapped star. It then swaps the title, description, emoji and button text for that rating.
 * Stars stay tappable, so a later tap replaces the earlier choice, and the rating is acted on only
 * when submit is pressed.
 */
package app.review.animation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.qrcode.R;

import java.util.List;

public final class StarSelectListener implements View.OnClickListener {

    public final ReviewAnimationDialogFragment fragment;
    public final int position;
    public final List<ImageView> stars;
    /**
     * The tapped star view itself, which is animated after the redraw; position is its index in
     * stars.
     */
    public final ImageView star;

    public StarSelectListener(ReviewAnimationDialogFragment reviewAnimationDialogFragment, int position, List<ImageView> stars, ImageView star) {
        this.fragment = reviewAnimationDialogFragment;
        this.position = position;
        this.stars = stars;
        this.star = star;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored entirely while animationFinished is false.
        if (this.fragment.getAnimationFinished()) {
            // Any pick enables the submit button. ReviewSubmitListener reads pendingIndex to
            // decide what submit does.
            this.fragment.getBinding().animateReviewBestWeCanGet.setEnabled(true);
            // Overwritten on every tap, so submit acts on the last star picked.
            this.fragment.setPendingIndex(position);
            // Reset first so that a lower pick after a higher one clears the stars above it.
            // Example: picking 4 and then 1 leaves only stars 0 and 1 filled.
            for (ImageView each : this.stars) {
                each.setImageResource(R.drawable.ic_star1);
            }
            // Fill and tint every star up to the selected one
            if (position >= 0) {
                int index = 0;
                while (true) {
                    // A drawable is fetched for each star and tinted with the primary review color
                    // using SRC_IN, which keeps the star's shape and replaces its colors.
                    Context context = this.fragment.requireContext();
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_star1_filled);
                    if (drawable != null) {
                        drawable.setColorFilter(ContextCompat.getColor(this.fragment.requireContext(), R.color.animation_review_primary), PorterDuff.Mode.SRC_IN);
                    }
                    this.stars.get(index).setImageDrawable(drawable);
                    // The loop stops after filling index position, so stars 0 through position
                    // inclusive are filled; position must be within stars or get throws.
                    if (index == position) {
                        break;
                    }
                    index++;
                }
            }
            // The wrapper at the same position in the fragment's frame layouts is paired with the
            // tapped star.
            this.fragment.createStarAnimation(this.star, this.fragment.getFrameLayouts().get(position)).start();
            // Positions 0 and 1 share the same texts and emoji, and 2 differs from them only in
            // emoji. Positions 3 and 4 use the second title and the good description, and 4 also
            // gets its own emoji and button text. Any other position yields null.
            ReviewContent reviewContent = (position == 0 || position == 1) ? new ReviewContent(R.string.dialog_animation_review_title1, R.string.dialog_animation_review_bad, R.drawable.ic_review_04, R.string.dialog_animation_review_rate_us) : position == 2 ? new ReviewContent(R.string.dialog_animation_review_title1, R.string.dialog_animation_review_bad, R.drawable.ic_review_05, R.string.dialog_animation_review_rate_us) : position == 3 ? new ReviewContent(R.string.dialog_animation_review_title2, R.string.dialog_animation_review_good, R.drawable.ic_review_06, R.string.dialog_animation_review_rate_us) : position == 4 ? new ReviewContent(R.string.dialog_animation_review_title2, R.string.dialog_animation_review_good, R.drawable.ic_review_07, R.string.dialog_animation_review_rate_us_on_google) : null;
            // When the content is null, the title, description, emoji and button text are left as
            // they were.
            if (reviewContent != null) {
                // The title is set visible each time content is applied.
                this.fragment.getBinding().animateReviewTitle.setVisibility(View.VISIBLE);
                this.fragment.getBinding().animateReviewTitle.setText(this.fragment.getString(reviewContent.getTitle()));
                this.fragment.getBinding().animateReviewDescription.setText(this.fragment.getString(reviewContent.getDesc()));
                this.fragment.getBinding().animateReviewEmojiTitle.setImageResource(reviewContent.getEmoji());
                this.fragment.getBinding().animateReviewBestWeCanGet.setText(this.fragment.getString(reviewContent.getButtonText()));
            }
        }
    }
}
