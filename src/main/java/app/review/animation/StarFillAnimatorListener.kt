package app.review.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.qrcode.R

/**
 * Animation listener for star fill animation.
 *
 * @property dialogFragment Reference to the ReviewAnimationDialogFragment.
 * @property starView The ImageView representing the star.
 * @property starFrame The view framing the star.
 * @property lastStar Whether all stars are reset to the empty star image when the animation ends.
 */
internal class StarFillAnimatorListener(
    private val dialogFragment: ReviewAnimationDialogFragment,
    private val starView: ImageView,
    private val starFrame: View,
    private val lastStar: Boolean
) : AnimatorListenerAdapter() {
    /**
     * Called when the animation ends. Clears the star frame background until the intro animation has finished
     * and, if [lastStar] is set, resets the image of all star views.
     */
    override fun onAnimationEnd(animation: Animator) {
        // During the intro the highlight circle is removed after each star finishes. Once
        // animationFinished is true, the frame background is left as it is.
        if (!dialogFragment.animationFinished) {
            starFrame.background = null
        }
        // With lastStar set, every star returns to the empty image, not just starView.
        if (lastStar) {
            val stars = dialogFragment.getStarViews()
            stars.forEach {
                it.setImageResource(R.drawable.ic_star1)
            }
        }
    }

    /**
     * Called when the animation starts.
     */
    override fun onAnimationStart(animation: Animator) {
        // A detached fragment has no context, and requireContext below would throw, so the step is
        // skipped.
        dialogFragment.context ?: return
        val drawable = ContextCompat.getDrawable(dialogFragment.requireContext(), R.drawable.ic_star1_filled)
        // SRC_IN keeps the drawable's shape and replaces its colour with the review star colour.
        drawable?.setColorFilter(
            ContextCompat.getColor(dialogFragment.requireContext(), R.color.animation_review_star),
            PorterDuff.Mode.SRC_IN
        )
        starView.setImageDrawable(drawable)
        // The yellow circle is shown only while the intro runs, matching the clearing in
        // onAnimationEnd.
        if (!dialogFragment.animationFinished) {
            val circleDrawable = ContextCompat.getDrawable(dialogFragment.requireContext(), R.drawable.transparent_yellow_circle)
            starFrame.background = circleDrawable
        }
    }
}
