/*
 * Checks three Kotlin helpers under Robolectric: the toast and clipboard extensions, run on the
 * real application context, and f_2's two calls, tested against an RSA signature the test makes
 * itself.
 */
package com.moloco.sdk

import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import java.security.KeyPairGenerator
import java.security.Signature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun toastShowsText() {
        context.toast("no camera")
        assertEquals("no camera", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun copiesToClipboard() {
        "https://example.com".copyToClipboard(context)
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://example.com", clip.getItemAt(0).text.toString())
    }

    @Test
    fun verifiesSignature() {
        // A fresh 2048-bit RSA pair is made on each run, so no key material is kept in the test.
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
        val data = "{\"orderId\":\"1\"}"
        val sig = Signature.getInstance("SHA1withRSA").run {
            initSign(pair.private)
            update(data.toByteArray())
            // NO_WRAP keeps the Base64 on one line, the same way the public key is encoded below.
            Base64.encodeToString(sign(), Base64.NO_WRAP)
        }
        // The public key's encoded bytes go in as Base64 text, not as a key object.
        val key = f_2.b3(Base64.encodeToString(pair.public.encoded, Base64.NO_WRAP))
        assertTrue(f_2.V5(key, data, sig))
        // replace turns orderId "1" into "2", so the signed bytes no longer match and the result
        // must be false.
        assertFalse(f_2.V5(key, data.replace('1', '2'), sig))
        // A signature that is not Base64 must also give false, not an exception.
        assertFalse(f_2.V5(key, data, "not base64!"))
    }
}
