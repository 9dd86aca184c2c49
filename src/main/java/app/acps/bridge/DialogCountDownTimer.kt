/*
 * Counts down on one dialog button, showing the whole seconds left as its label on each one-second
 * tick. When time runs out it restores the label from the dialog info and attaches the matching
 * click listener. It then notifies the web view with DialogCountDownFinish. If buttonInfo asks for
 * it, it also reports the button, dismisses the dialog and launches that button's scheme.
 */
package app.acps.bridge

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.CountDownTimer
import app.iaa.IaaManager
import org.json.JSONArray
import org.json.JSONObject

class DialogCountDownTimer(
    private val dialog: AlertDialog?,
    private val whichButton: Int,
    private val dialogInfo: JSONObject,
    private val buttonInfo: JSONObject,
    private val activity: Activity,
    private val acpsManager: ACPSManager,
    millis: Long
) : CountDownTimer(millis, 1000) {
    override fun onFinish() {
        // getString throws if "key" is missing, which aborts onFinish before any label, listener
        // or web view notice is applied.
        val key = dialogInfo.getString("key")
        val button = dialog?.getButton(whichButton)
        var buttonName = "negative"
        var scheme = ""
        // Each branch reads its own label and scheme fields. For example, BUTTON_NEGATIVE with
        // {"no":"Cancel","negativeScheme":"s"} relabels the button "Cancel", attaches
        // NegativeClickListener and keeps buttonName "negative".
        when (whichButton) {
            BUTTON_NEGATIVE -> {
                // "negative" is preferred and "no" is the fallback; if both are empty, the button
                // keeps its last countdown label and gets no new listener.
                val text = dialogInfo.optString("negative").ifEmpty { dialogInfo.optString("no") }
                scheme = dialogInfo.optString("negativeScheme")
                if (text.isNotEmpty()) {
                    button?.run {
                        this.text = text
                    }
                    button?.setOnClickListener(
                        NegativeClickListener(
                            acpsManager,
                            key,
                            dialogInfo,
                            activity,
                            scheme
                        )
                    )
                }
            }
            BUTTON_POSITIVE -> {
                val text = dialogInfo.optString("positive").ifEmpty { dialogInfo.optString("ok") }
                scheme = dialogInfo.optString("scheme")
                if (text.isNotEmpty()) {
                    button?.run {
                        this.text = text
                    }
                    button?.setOnClickListener(
                        PositiveClickListener(
                            acpsManager,
                            key,
                            dialogInfo,
                            activity,
                            scheme
                        )
                    )
                }
                buttonName = "positive"
            }
            BUTTON_NEUTRAL -> {
                val text = dialogInfo.optString("neutral")
                scheme = dialogInfo.optString("neutralScheme")
                if (text.isNotEmpty()) {
                    button?.run {
                        this.text = text
                    }
                    button?.setOnClickListener(
                        NeutralClickListener(
                            acpsManager,
                            key,
                            dialogInfo,
                            activity,
                            scheme
                        )
                    )
                }
                buttonName = "neutral"
            }
            // Any other button is reported as positive
            else -> buttonName = "positive"
        }
        IaaManager.webView?.postAction(
            "DialogCountDownFinish",
            JSONArray(), dialogInfo
        )
        // Defaults to false when absent, in which case the dialog stays open and no scheme is
        // launched.
        val shouldDismiss = buttonInfo.optBoolean("shouldDismiss")
        if (shouldDismiss) {
            // The CTA report and the dismiss happen only while the activity is alive, but the
            // scheme is launched either way.
            if (!activity.isFinishing && !activity.isDestroyed) {
                try {
                    IaaManager.sendToWebViewWithCta(key, dialogInfo, buttonName)
                    dialog?.run {
                        dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            IaaManager.UrlHandler().handleUrl(activity, scheme)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val button = dialog?.getButton(whichButton)
        button?.run {
            // Integer division floors the seconds, so 4999 ms shows "4" and the last ticks can
            // show "0".
            text = (millisUntilFinished / 1000).toString()
        }
    }

}
