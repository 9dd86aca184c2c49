/*
 * Serializes a user ad interaction message to bytes and returns it Base64-encoded with the
 * caller's flags.
 */
package com.moloco.sdk.internal.services.proto

import android.util.Base64
import com.moloco.sdk.UserIntent

internal class ProtoEncoderServiceImpl : ProtoEncoderService {
    override fun encodeUserAdInteractionExt(input: UserIntent.UserAdInteractionExt, flags: Int): String
        = Base64.encodeToString(input.toByteArray(), flags)
}
