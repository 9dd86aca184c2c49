package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/**
 * Interface to load DEC data.
 */
internal interface DECLoader {
    /**
     * Loads the DEC extension data
     * @return A [DEC] object associated with the supported DEC.
     */
    suspend operator fun invoke(dec: DEC): DEC?
}
