package com.moloco.sdk.internal.services.proto;

import com.moloco.sdk.ProtoMessage;

import org.jetbrains.annotations.NotNull;

/**
 * This interface represents an Encoder service in Moloco SDK.
 * It encodes proto messages to Base64.
 */
public interface ProtoEncoder {
    /**
     * Flags are android.util.Base64 options, passed through unchanged.
     */
    @NotNull
    String encodeToBase64(@NotNull ProtoMessage message, int flags);
}
