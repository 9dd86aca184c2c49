/*
 * Holds the Dialog an iaa is showing and tears it down, and declares the show entry point that
 * subclasses implement. It also defines the callback and result types that are passed around when
 * an iaa is displayed.
 */
package app.iaa2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import app.iaa.IaaManager

abstract class BaseDialog {

    @JvmField
    var dialog: Dialog? = null

    fun dismissDialog() {
        try {
            val shouldDismiss = dialog != null && dialog!!.isShowing
            if (shouldDismiss) {
                val context = dialog?.context
                // Only one ContextWrapper level is unwrapped, so if the dialog context is not a
                // wrapper around an Activity, the dialog is dismissed without the lifecycle check.
                val base = (context as? ContextWrapper)?.baseContext
                // Only dismiss while the owning activity is still alive.
                if (base is Activity) {
                    if (!base.isFinishing && !base.isDestroyed) {
                        dialog?.dismiss()
                    }
                } else {
                    dialog?.dismiss()
                }
            }
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Cleared even after a failed or skipped dismiss, so repeat calls do nothing.
            dialog = null
        }
    }

    fun interface Callback {
        fun onPrefsReady(context: Context, prefs: SharedPreferences)
    }

    abstract fun showIaa(context: Context, result: Result)

    class Result(
        @JvmField val urlHandler: IaaManager.UrlHandler?,
        @JvmField val showAtOnce: Boolean
    )
}
