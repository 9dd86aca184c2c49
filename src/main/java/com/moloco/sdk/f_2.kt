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
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** The app's own helpers: analytics (Flurry), non-fatal reports, toasts, clipboard, coroutine scope, purchase signatures. */
object f_2 {
    private const val TAG = "AppHelpers"

    /** Analytics event; [mask] is the unused default mask of the Java callers. */
    @JvmStatic
    fun X3(context: Context, name: String, params: Bundle? = null, mask: Int = 0) = W3(context, name, params)

    @JvmStatic
    @Suppress("DEPRECATION")
    fun W3(context: Context, name: String, params: Bundle?) {
        FlurryAgent.logEvent(name, params?.keySet()?.associateWith { params.get(it).toString() } ?: emptyMap())
    }

    /** Screen view. */
    @JvmStatic
    fun V3(context: Context, screen: String) {
        FlurryAgent.logEvent("screen_view", mapOf("screen_name" to screen))
    }

    @JvmStatic
    fun W4(context: Context, msg: String) {
        val show = Runnable { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }

    /** Non-fatal report; never throws. */
    @JvmStatic
    fun x4(t: Throwable) {
        runCatching {
            Log.e(TAG, "non-fatal", t)
            FlurryAgent.onError(t.javaClass.name, t.message ?: "", t)
        }
    }

    @JvmStatic
    fun Y3(msg: String) {
        Log.d(TAG, msg)
        FlurryAgent.logBreadcrumb(msg)
    }

    @JvmStatic
    fun f2(text: String, context: Context) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(text, text))
    }

    @JvmStatic
    fun s(): CoroutineScope = MainScope()

    @JvmStatic
    fun z1(scope: CoroutineScope, cause: CancellationException?, mask: Int) = scope.cancel(cause)

    @JvmStatic
    @Throws(IOException::class)
    fun b3(base64Key: String): PublicKey = try {
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(base64Key, Base64.DEFAULT)))
    } catch (e: Exception) {
        throw IOException(e)
    }

    @JvmStatic
    fun V5(key: PublicKey, signedData: String, signature: String): Boolean = try {
        Signature.getInstance("SHA1withRSA").run {
            initVerify(key)
            update(signedData.toByteArray())
            verify(Base64.decode(signature, Base64.DEFAULT))
        }
    } catch (e: Exception) {
        false
    }
}
