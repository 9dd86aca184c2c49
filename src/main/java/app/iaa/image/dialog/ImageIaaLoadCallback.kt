/*
 * Acts as Picasso's image callback and shows the dialog once the image is ready. On success it
 * skips activities that are finishing or destroyed, then starts the countdown unless
 * minDisplayDuration is -1; with -1 it arms the close button at once. It then shows the dialog and
 * logs showIAA. A failed load uses EmptyCallback's empty onError, so the dialog stays hidden.
 */
package app.iaa.image.dialog

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import app.iaa2.BaseDialog
import com.squareup.picasso.Callback

class ImageIaaLoadCallback(
    private val context: Context,
    private val imageIaaDialog: ImageIaaDialog,
    private val options: BaseDialog.Result,
    private val clickLayout: FrameLayout
): Callback.EmptyCallback() {
    override fun onSuccess() {
        val activity = context as Activity
        if (activity.isFinishing || activity.isDestroyed) return
        try {
            with(imageIaaDialog) {
                if (parameters.minDisplayDuration != -1)
                    ImageIaaDialog.startCountdown(this, context, options.urlHandler)
                else
                    clickLayout.setOnClickListener(
                        CloseButtonListener(
                            this
                        )
                    )
                dialog?.show()
            }
            ImageIaaActionLogUtil.logAction(context, "showIAA", imageIaaDialog.parameters.actionLogParameters)
        } catch (e: Exception) {
            imageIaaDialog.countDownTimer?.cancel()
            imageIaaDialog.countDownTimer = null
            e.printStackTrace()
        }
    }
}
