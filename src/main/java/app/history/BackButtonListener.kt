/*
 * Forwards the picture scan's close click to the fragment's pop-or-home step.
 */
package app.history

import android.view.View

/** The close button leaves the picture scan. */
class BackButtonListener(private val fragment: PhotoScanFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.popOrGoHome()
    }
}
