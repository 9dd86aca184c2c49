package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

/**
 * Emits a DEC event [b] into the event flow of its [DECControllerImpl].
 */
class DecEventContinuation(val controller: DECControllerImpl, val event: b) {
    suspend fun emitEvent() {
        // emit is a suspending call, so this must run inside a coroutine.
        controller.g.emit(event)
    }
}
