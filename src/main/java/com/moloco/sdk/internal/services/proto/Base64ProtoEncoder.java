/*
 * Serialises a ProtoMessage with toByteArray and encodes the bytes as a Base64 string through
 * android.util.Base64.
 */
package com.moloco.sdk.internal.services.proto;

import android.util.Base64;

import com.moloco.sdk.ProtoMessage;

import n.e0.c.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * This class is the implementation of the ProtoEncoder interface.
 */
public final class Base64ProtoEncoder implements ProtoEncoder {

    @Override
    @NotNull
    public String encodeToBase64(@NotNull ProtoMessage input, int flags) {
        Intrinsics.checkNotNullParameter(input, "input");
        // The caller's flags are passed straight through to the platform encoder.
        String encoded = Base64.encodeToString(input.toByteArray(), flags);
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(input.toByteArray(), flags)");
        return encoded;
    }
}
