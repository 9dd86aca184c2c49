package app.review.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.generated.RateAppBaseBinding
import app.qrcode.R
import com.moloco.sdk.f_2
import com.zenlaTia.MainActivity
import java.util.Locale

/**
 * A dialog fragment for displaying and handling user review animations.
 */
class ReviewAnimationDialogFragment : DialogFragment() {

    var onDismissListener: (() -> Unit)? = null
    lateinit var binding: RateAppBaseBinding
    var reviewText: String? = ""
    var source: String? = ""
    /**
     * Bound to the main looper, so the delayed intro runnable touches views on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at -1, outside the 0 to 4 star indices.
     */
    var pendingIndex = -1
    /**
     * The first read throws if the host activity is not a MainActivity.
     */
    val mainActivity = lazy { activity as MainActivity }
    /**
     * Stays false until RippleEnableAnimatorListener sets it at the end of the intro.
     */
    var animationFinished = false
    /**
     * Creates scale animations for a view using animation pairs.
     *
     * @param view The view for which animations need to be created.
     * @param targetScale The target scale for the animations.
     * @return A pair of ObjectAnimators for the X and Y scale animations.
     */
    fun createScaleAnimators(view: View, targetScale: Float): Pair<ObjectAnimator, ObjectAnimator> {
        // Both axes start at 0, so the view grows from nothing to targetScale.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, targetScale)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, targetScale)
        return scaleX to scaleY
    }

    /**
     * Creates a star animation with scale animation for a given star and frame.
     *
     * @param starView The view representing the star.
     * @param starFrame The frame containing the star.
     * @return An AnimatorSet containing the combined star and frame scale animations.
     */
    fun createStarAnimation(starView: ImageView, starFrame: View): AnimatorSet {
        val scaleAnimatorsStar = createScaleAnimators(starView, 1f)
        // At 1.2 the frame ends 20% larger than the star it surrounds.
        val scaleAnimatorsFrame = createScaleAnimators(starFrame, 1.2f)

        return AnimatorSet().apply {
            playTogether(
                scaleAnimatorsStar.first,
                scaleAnimatorsStar.second,
                scaleAnimatorsFrame.first,
                scaleAnimatorsFrame.second
            )
            // The AnimatorSet duration overrides all four child animators, so they run together
            // for 400 ms.
            duration = 400
        }
    }

    /**
     * Gets a list of ImageViews representing star views.
     *
     * @return A list of ImageViews representing star views.
     */
    fun getStarViews(): List<ImageView> {
        return binding.run {
            // Index i here must match index i in getFrameLayouts, because the intro pairs each
            // star with its frame by position.
            listOf(
                btnStar1,
                btnStar2,
                btnStar3,
                btnStar4,
                btnStar5
            )
        }
    }

    /**
     * Gets a list of FrameLayouts representing star frames.
     *
     * @return A list of FrameLayouts representing star frames.
     */
    fun getFrameLayouts(): List<FrameLayout> {
        return binding.run {
            listOf(
                btnStar1Wrapper,
                btnStar2Wrapper,
                btnStar3Wrapper,
                btnStar4Wrapper,
                btnStar5Wrapper
            )
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate views.
     * @param container If non-null, this is the parent view that the fragment's UI will be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     * @return Return the View for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_animation_review_dialog, container, false)
        // A fully transparent background, so only the layout's own shapes are visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle) returns, but before any saved state has been restored in to the view.
     *
     * @param view The View returned by onCreateView(LayoutInflater, ViewGroup, Bundle).
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // French and German titles align to the start; every other language aligns to the end.
        binding.animateReviewTitle.gravity = when (Locale.getDefault().language) {
            "fr", "de" -> Gravity.START
            else -> Gravity.END
        }


        context?.let {
            f_2.logEvent(it, "qr_review_animation_dialog_impression$source", Bundle())
        }
        if (!reviewText.isNullOrEmpty()) {
            binding.animateReviewDescription.text = reviewText?.replace("\\n", "\n")
        }

        val stars = getStarViews()

        // Stars stay inert with no ripple during the intro; RippleEnableAnimatorListener restores
        // them.
        stars.forEach { star ->
            star.isClickable = false
            star.isFocusable = false
            star.background = null
        }

        // The intro begins 800 ms after the view is created.
        handler.postDelayed(
            PlayStarAnimationsRunnable(
                getStarViews(),
                this@ReviewAnimationDialogFragment,
                getFrameLayouts()
            ), 800
        )

        val starView = getStarViews()

        // The listeners are attached now, but they fire only once the stars are made clickable
        // again.
        starView.forEachIndexed { index, star ->
            star.setOnClickListener(StarSelectListener(this@ReviewAnimationDialogFragment, index, starView, star))
        }

        binding.animateReviewBestWeCanGet.setOnClickListener(ReviewSubmitListener(this@ReviewAnimationDialogFragment))
    }

    /**
     * Called when the dialog is canceled.
     *
     * @param dialog The dialog that was canceled.
     */
    override fun onCancel(dialog: DialogInterface) {
        // Runs only on cancel, such as back or an outside tap; a plain dismiss() does not reach
        // here.
        onDismissListener?.invoke()
    }
}
