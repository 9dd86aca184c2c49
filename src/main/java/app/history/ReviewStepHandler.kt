/*
 * Serves as an Int callback that records how the user answered a review prompt and then hands
 * navigation to DetailFragment. Every call first sets "reviewPromptAskStepShow" in
 * "reviewPromptPreference", whatever the step.
 */
package app.history

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.review.animation.LanguageChoiceDialogFragment

class ReviewStepHandler(
    private val host: LanguageChoiceDialogFragment,
    private val promptFragment: DetailFragment,
    private val fragmentManager: FragmentManager
) : Function1<Int, Unit> {
    /**
     * Preferences come from the host dialog through requireContext, so a call made after the host
     * is detached throws.
     */
    override fun invoke(step: Int) {
        val prefs = host.requireContext().getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("reviewPromptAskStepShow", true).apply()

        when (step) {
            STEP_ASK_REVIEW -> {
                promptFragment.popBackOrFinish(fragmentManager)
            }

            STEP_CLICK_REVIEW -> {
                // Steps 1 and 2 both set "AlreadyShownRateAppView", but step 0 does not, and any
                // other value only records the first flag.
                host.requireContext().getSharedPreferences("sharePref", Context.MODE_PRIVATE)
                    .edit().putBoolean("AlreadyShownRateAppView", true).apply()
                promptFragment.openPlayStoreAndDismiss(fragmentManager)
            }

            STEP_NOT_AGAIN -> {
                host.requireContext().getSharedPreferences("sharePref", Context.MODE_PRIVATE)
                    .edit().putBoolean("AlreadyShownRateAppView", true).apply()
                promptFragment.popBackOrFinish(fragmentManager)
            }
        }
    }

    companion object {
        private const val STEP_ASK_REVIEW = 0
        private const val STEP_CLICK_REVIEW = 1
        private const val STEP_NOT_AGAIN = 2
    }
}
