package app.review.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.qrcode.R

/**
 * Listener for the animation end event when enabling ripples on a star view.
 *
 * @param dialogFragment Reference to the [ReviewAnimationDialogFragment].
 * @param starView The [ImageView] representing the star.
 */
internal class RippleEnableAnimatorListener(
    private val dialogFragment: ReviewAnimationDialogFragment,
    private val starView: ImageView
) :
    AnimatorListenerAdapter() {

    /**
     * Called when the animation ends.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Without a context, requireContext below would throw, so a detached fragment is left
        // untouched.
        dialogFragment.context ?: return
        starView.rotation = 0f
        // Set before the stars are re-enabled, so StarFillAnimatorListener stops adding and
        // clearing frame circles from here on.
        dialogFragment.animationFinished = true
        dialogFragment.getStarViews().forEach {
            it.apply {
                // Undoes the click, focus and background reset done in onViewCreated, making the
                // stars tappable only after the intro ends.
                isClickable = true
                isFocusable = true
                background = ContextCompat.getDrawable(dialogFragment.requireContext(), R.drawable.ripple_effect)
            }
        }
    }
}
