/*
 * Handles the detail screen's back button by asking the fragment to pop or finish through the host
 * activity's fragment manager.
 */
package app.history

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * The detail screen's back button: back to the previous screen, or to the start tab.
 */
class BackButtonClickListener(private val fragment: DetailFragment, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The context must be a FragmentActivity, or the cast throws.
        fragment.popBackOrFinish((context as FragmentActivity).supportFragmentManager)
    }
}
