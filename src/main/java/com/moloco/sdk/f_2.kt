/*
 * A stateless object of static helpers for Java and Kotlin callers. Analytics and error calls go
 * to Flurry, and toast moves to the main thread when needed. b3 turns a base64 key into an RSA
 * PublicKey, which V5 then uses to check a base64 signature over a string.
 */
package com.moloco.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.widget.Toast
import com.flurry.android.FlurryAgent
import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/** The app's own helpers: analytics (Flurry), non-fatal reports, toasts, clipboard, purchase signatures. */
object f_2 {
    private const val TAG = "AppHelpers"

    /** Analytics event. */
    @JvmStatic
    @JvmOverloads
    @Suppress("DEPRECATION")
    fun logEvent(context: Context, name: String, params: Bundle? = null) {
        // context is unused. Each bundle value becomes its string form, and a null value becomes
        // "null"; with no bundle, an empty map is sent.
        FlurryAgent.logEvent(name, params?.keySet()?.associateWith { params.get(it).toString() } ?: emptyMap())
    }

    /** Screen view. */
    @JvmStatic
    fun logScreen(context: Context, screen: String) {
        FlurryAgent.logEvent("screen_view", mapOf("screen_name" to screen))
    }

    @JvmStatic
    fun toast(context: Context, msg: String) {
        val show = Runnable { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
        // Runs at once on the main thread; from any other thread the toast is posted to the main
        // looper, since a toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }

    /** Non-fatal report; never throws. */
    @JvmStatic
    fun report(t: Throwable) {
        // runCatching swallows anything the log or Flurry throws.
        runCatching {
            Log.e(TAG, "non-fatal", t)
            FlurryAgent.onError(t.javaClass.name, t.message ?: "", t)
        }
    }

    @JvmStatic
    fun breadcrumb(msg: String) {
        Log.d(TAG, msg)
        FlurryAgent.logBreadcrumb(msg)
    }

    /**
     * The clip's label is the text itself.
     */
    @JvmStatic
    fun copyToClipboard(text: String, context: Context) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(text, text))
    }

    @JvmStatic
    @Throws(IOException::class)
    fun b3(base64Key: String): PublicKey = try {
        // Expects base64 of an X.509 SubjectPublicKeyInfo; a bad base64 string or key spec
        // surfaces as an IOException wrapping the cause.
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(base64Key, Base64.DEFAULT)))
    } catch (e: Exception) {
        throw IOException(e)
    }

    @JvmStatic
    fun V5(key: PublicKey, signedData: String, signature: String): Boolean = try {
        // signedData is hashed as UTF-8 bytes. A malformed key or signature, or any other
        // exception, returns false just like a mismatch.
        Signature.getInstance("SHA1withRSA").run {
            initVerify(key)
            update(signedData.toByteArray())
            verify(Base64.decode(signature, Base64.DEFAULT))
        }
    } catch (e: Exception) {
        false
    }
}
