/*
 * Shows a bottom sheet in TransparentTheme with a positive and a negative button. The positive
 * button gets a CloseClickListener and the negative one a DelayedDismissListener, each holding
 * this fragment. Cancelling the sheet reports 0 through onSelected, if a caller has set it.
 */
package app.review.animation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.generated.TextPairBaseBinding
import app.qrcode.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LanguageChoiceDialogFragment : BottomSheetDialogFragment() {

    var onSelected: ((Int) -> Unit)? = null
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: TextPairBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the style is in place before the dialog is built.
        super.setStyle(STYLE_NORMAL, R.style.TransparentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_ask_step, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.run {
            askStepPositive.setOnClickListener(CloseClickListener(this@LanguageChoiceDialogFragment))
            askStepNegative.setOnClickListener(DelayedDismissListener(this@LanguageChoiceDialogFragment))
        }

    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling reports 0.
        onSelected?.invoke(0)
    }
}
