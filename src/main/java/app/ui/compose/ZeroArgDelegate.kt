package app.ui.compose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Calls the wrapped delegate each time and returns its result.
 */
class ZeroArgDelegate(val delegate: Function0<Any>) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = delegate()
}
