package com.moloco.sdk.internal.scheduling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Both scopes last as long as the process and nothing here cancels them. Each holds a plain Job,
 * so one uncaught child failure cancels that whole scope.
 */
internal object GlobalScopes {
    /**
     * Global IO Scope.
     *
     * Used for launching coroutines on IO Dispatcher.
     * This scope is not associated with any specific class and is NOT lifecycle aware.
     */
    val globalIOScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Global Default Scope.
     *
     * Used for launching coroutines on Default Dispatcher.
     * This scope is not associated with any specific class and is NOT lifecycle aware.
     */
    val globalDefaultScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
}
