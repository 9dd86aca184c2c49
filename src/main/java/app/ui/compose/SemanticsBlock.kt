/*
 * Passes the held tag, then the constant 5, to the given semantics receiver.
 */
package app.ui.compose

import h.h.f.w.w
import h.h.f.w.z
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SemanticsBlock(val tag: String) : Lambda<Unit>(1), Function1<z, Unit> {
    override fun invoke(semantics: z) {
        w.a(semantics, tag)
        w.b(semantics, 5)
    }
}
