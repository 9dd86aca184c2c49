package com.moloco.sdk.internal.services

/**
 * Wrapper class to represent the presence of Advertising Id.
 */
internal sealed class AdData {
    /**
     * Only built from a non-null id when ad tracking is not limited.
     */
    data class Available(val id: String) : AdData()
    object Unavailable : AdData()
}
