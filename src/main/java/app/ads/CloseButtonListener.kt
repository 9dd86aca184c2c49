/*
 * Three click handlers for the next-ad dialog's close buttons; each changes one state of app.ads
 * AdManager, then closes the dialog itself, since a View listener does no dismissing of its own.
 */
package app.ads

import android.app.AlertDialog
import android.view.View

/**
 * Close buttons of the next-ad dialog, attached when its countdown ends (DialogCloseCountdownTimer, B, C). Each closes
 * the dialog and undoes what showNextAd set for its ad. Here the banner: no longer displayed, its next loads pause.
 */
internal class CloseButtonListener(private val dialog: AlertDialog, private val manager: AdManager) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only the banner's flag is touched; the MREC and native ads keep their state.
        manager.displayed = false
        dialog.dismiss()
    }
}

/** The MREC is no longer shown, so its next loads pause again. */
internal class CloseButtonListenerB(private val dialog: AlertDialog, private val manager: AdManager) : View.OnClickListener {
    override fun onClick(v: View) {
        manager.bannerReady = false
        dialog.dismiss()
    }
}

/** The native ad has been seen: a fresh one is loaded. */
internal class CloseButtonListenerC(private val dialog: AlertDialog, private val manager: AdManager) : View.OnClickListener {
    override fun onClick(v: View) {
        // A null native controller skips the reload, and the dialog still closes.
        manager.nativeController?.load()
        dialog.dismiss()
    }
}
