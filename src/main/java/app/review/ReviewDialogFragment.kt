/*
 * Shows a bottom sheet of five star buttons under an optional message. onCreateView must run
 * first, since onViewCreated reads the binding it sets. On view creation it logs an impression
 * event named with source, shows reviewText if it is non-empty, and gives each star a
 * StarClickListener holding the full star list and that star's index.
 */
package app.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.generated.RateAppBindingBase
import app.qrcode.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.moloco.sdk.f_2

class ReviewDialogFragment : BottomSheetDialogFragment() {

    var onDismissListener: (() -> Unit)? = null
    lateinit var binding: RateAppBindingBase
    var reviewText: String? = ""
    /**
     * Appended as is to the event name, so a null value yields the text null.
     */
    var source: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_review_dialog, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context?.let {
            f_2.logEvent(it, "qr_review_dialog_impression$source", Bundle())
        }
        if (!reviewText.isNullOrEmpty()) {
            // Literal backslash-n pairs in the text become real line breaks.
            binding.ratingText.text = reviewText?.replace("\\n", "\n")
        }

        val stars = listOf(
            binding.btnStar1,
            binding.btnStar2,
            binding.btnStar3,
            binding.btnStar4,
            binding.btnStar5
        )
        stars.forEachIndexed { index, star -> star.setOnClickListener(StarClickListener(stars, index, this@ReviewDialogFragment)) }
    }
}
