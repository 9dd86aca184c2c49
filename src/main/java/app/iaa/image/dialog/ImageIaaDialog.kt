/*
 * Builds an image offer dialog, styles its accept and cancel controls from ImageIaaParameters,
 * logs loadIAA, then asks Picasso to load the image with rounded top corners. The dialog is not
 * shown here: ImageIaaLoadCallback shows it after a successful load and either starts the
 * countdown through startCountdown or arms the close button. Accepting logs pressButton, opens
 * marketUrl through a URL handler and dismisses the dialog. The running timer is kept on the
 * instance so the load callback can cancel it if showing fails.
 */
package app.iaa.image.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.util.Log
import android.util.TypedValue
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.iaa.IaaManager
import app.iaa2.BaseDialog
import app.qrcode.R
import com.squareup.picasso.Picasso

class ImageIaaDialog(val parameters: ImageIaaParameters) : BaseDialog() {
    /**
     * Set by startCountdown; stays null when minDisplayDuration is -1 or before the image has
     * loaded.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null

    override fun showIaa(
        context: Context,
        options: BaseDialog.Result
    ) {
        dismissDialog()

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (windowManager == null) {
            Log.e("ImageIaa", "context windowManager is null")
            return
        }
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // For example, a display 1080 px wide gives a 972 px dialog; a width of 0 returns before
        // any Dialog is created.
        val dialogWidth = size.x * 90 / 100
        if (dialogWidth == 0) return

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.commonlib_image_iaa_dialog)
        // The dialog is stored before the window check, so a later startCountdown or show in the
        // load callback reaches this instance.
        this.dialog = dialog
        val window: Window = dialog.window
            ?: run {
                Log.e("ImageIaa", "alertDialog window is null")
                return
            }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancelable off, the back key does not close the dialog; only the listeners wired
        // below can close it.
        dialog.setCancelable(false)

        val clickLayout = dialog.findViewById<FrameLayout>(R.id.cancel_button_fl)!!
        val image = dialog.findViewById<ImageView>(R.id.image)!!
        // Gives the bottom bar the dialog's width and a fixed height from a dimension resource.
        this.dialog?.findViewById<LinearLayout>(R.id.ll)?.layoutParams = LinearLayout.LayoutParams(
            dialogWidth,
            context.resources.getDimensionPixelSize(R.dimen.iaa_image_dialog_bottom_layout_height)
        )

        this.dialog?.findViewById<TextView>(R.id.ok_button)?.let {
            // Any other value, including null, falls back to Typeface.NORMAL.
            val typeStyle = when (parameters.acceptBtnTextStyle) {
                "bold" -> Typeface.BOLD
                "italic" -> Typeface.ITALIC
                "bold_italic" -> Typeface.BOLD_ITALIC
                else -> Typeface.NORMAL
            }

            it.text = parameters.acceptBtnText
            // Color.parseColor throws IllegalArgumentException on a string it can't parse, which
            // ends showIaa here before the image is requested.
            it.setTextColor(Color.parseColor(parameters.acceptBtnTextColor))
            it.setTypeface(it.typeface, typeStyle)
            // A size of 0 keeps the text size set in the layout.
            if (parameters.acceptBtnTextSize != 0)
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, parameters.acceptBtnTextSize.toFloat())
            (it.background as? GradientDrawable)?.setColor(Color.parseColor(parameters.acceptBtnBgColor))
            it.setOnClickListener(OpenOptionsClickListener(this, context, options))
        }
        this.dialog?.findViewById<TextView>(R.id.cancel_button)?.setTextColor(Color.parseColor(parameters.cancelBtnTextColor))
        (clickLayout.background as? GradientDrawable)?.setColor(Color.parseColor(parameters.cancelBtnBgColor))
        // A tap on the image is wired with the same dialog, context and options as the accept
        // button.
        image.setOnClickListener(OpenOptionsListener(this, context, options))
        // loadIAA is logged before the image arrives; showIAA is logged only by the load callback
        // after a successful load.
        ImageIaaActionLogUtil.logAction(context, "loadIAA", parameters.actionLogParameters)

        val callback = ImageIaaLoadCallback(context, this, options, clickLayout)
        val picasso = Picasso.get()
        val imageUrl = parameters.imageUrl
        // A blank URL throws after loadIAA is logged and the views are set up, so the dialog is
        // never shown.
        if (imageUrl.trim { it <= ' ' }.isEmpty()) {
            throw IllegalArgumentException("Path must not be empty.")
        }
        val builder = picasso.load(Uri.parse(imageUrl))
        // The corner radius is 6 dp in pixels; for example, a density of 3.0 gives 18 px.
        val roundedTransformation = RoundedTransformation(context.resources.displayMetrics.density.times(6).toInt())
        // Rounded top corners, then scaled to the dialog width
        builder.transform(roundedTransformation)
        // A height of 0 tells Picasso to keep the aspect ratio while matching the dialog width.
        builder.resize(dialogWidth, 0)
        builder.into(image, callback)
    }

    /**
     * Called by AcceptCountdownTimer when autoRedirect is set. It logs pressButton, then opens
     * marketUrl with the given handler or a new default UrlHandler. ActivityNotFoundException is
     * only printed, and the dialog is dismissed in either case.
     */
    fun handleAccept(context: Context, clickHandler: IaaManager.UrlHandler?) {
        ImageIaaActionLogUtil.logAction(context, "pressButton", actionLogParameters = parameters.actionLogParameters)
        // The cast requires an Activity context; a ClassCastException is not caught here.
        try {
            (clickHandler ?: IaaManager.UrlHandler()).handleUrl(context as Activity, parameters.marketUrl)
        } catch (e:ActivityNotFoundException) {
            e.printStackTrace()
        }
        dismissDialog()
    }

    companion object Builder {
        /**
         * Returns without doing anything if the dialog or either cancel view is missing. Otherwise
         * it runs the timer for minDisplayDuration ms; for example, 5000 shows 5, 4, 3, 2, 1
         * before onFinish.
         */
        fun startCountdown(dialog: ImageIaaDialog, context: Context, clickHandler: IaaManager.UrlHandler?) {
            val countdownText = dialog.dialog?.findViewById<TextView?>(R.id.cancel_button)
            countdownText ?: return

            val clickLayout = dialog.dialog?.findViewById<FrameLayout?>(R.id.cancel_button_fl)
            clickLayout ?: return

            val timerTimeMs = dialog.parameters.minDisplayDuration.toLong()
            dialog.countDownTimer = AcceptCountdownTimer(countdownText, clickLayout, dialog, context, clickHandler, timerTimeMs).apply{ start() }
            // This replaces any earlier dismiss listener on the dialog with a TimerDismissListener
            // for this instance.
            dialog.dialog?.setOnDismissListener(TimerDismissListener(dialog))
        }
    }
}
