/*
 * Switches the detail title field between editing and read-only each time it is clicked, using the
 * shared EditMode.isEditMode flag to pick the branch. Turning editing on makes the field
 * focusable, focuses it, puts the caret at the end, tints its background blue and shows the soft
 * keyboard. Turning it off tints the background white, drops focus and hides the keyboard. Each
 * branch flips the flag, so the next click takes the other branch. Because EditMode is a singleton
 * object, every listener instance reads and writes the same flag.
 */
package app.history

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.qrcode.R

internal class EditToggleClickListener(
    private val owner: DetailFragment,
    private val view: View,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!EditMode.isEditMode) {
            val editTitle = owner.binding.editTitle
            editTitle.isLongClickable = true
            editTitle.isFocusableInTouchMode = true
            editTitle.requestFocus()
            editTitle.text?.let {
                // Placing the selection at the text length puts the caret after the last
                // character, so "Scan" gives position 4.
                editTitle.setSelection(
                    it.length
                )
            }
            // BlendModeColorFilter exists only from API 29 (Q), so older devices take the
            // PorterDuff overload of setColorFilter, which has the same SRC_ATOP tint effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                editTitle.background.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(
                        owner.requireContext(), R.color.design_blue
                    ), BlendMode.SRC_ATOP
                )
            } else {
                editTitle.background.setColorFilter(
                    ContextCompat.getColor(
                        owner.requireContext(), R.color.design_blue
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }

            val imm = owner.requireActivity().getSystemService(
                Context
                    .INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.showSoftInput(
                owner.binding.editTitle,
                0
            ) // 显示输入法
            EditMode.isEditMode = !EditMode.isEditMode
        } else {
            val editTitle = owner.binding.editTitle
            editTitle.isLongClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                editTitle.background.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(
                        owner.requireContext(), R.color.white
                    ), BlendMode.SRC_ATOP
                )
            } else {
                editTitle.background.setColorFilter(
                    ContextCompat.getColor(
                        owner.requireContext(), R.color.white
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }
            editTitle.isFocusableInTouchMode = false
            // Clearing focus delivers a focus-lost event to any focus listener on the field, so
            // that listener runs at this point.
            editTitle.clearFocus()
            EditMode.isEditMode = !EditMode.isEditMode
            val imm = owner.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The window token comes from the view given at construction, not from the clicked
            // view passed to onClick.
            imm.hideSoftInputFromWindow(
                view.windowToken, 0
            ) // 隐藏输入法
        }
    }

}
