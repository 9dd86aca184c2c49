/*
 * Holds fourteen values and, when invoked with a composer, hands all of them to h.c0.a.b unchanged
 * except the first changed flag.
 */
package app.ui.compose

import h.h.e.g_2
import h.h.f.o.u
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Restart lambda: calls h.c0.a.b again with the captured arguments.
class ComposeContentLambda(
    val state: Any?,
    val text: String,
    val style: j.h_2,
    val resolver: h.h.f.h_2,
    val transform: Function1<j.m.f_2.b, j.m.f_2.b>,
    val onChange: Function1<j.m.f_2.b, Unit>,
    val alignment: h.h.f.a,
    val modifier: h.h.f.r.e,
    val size: Float,
    val options: u,
    val minLines: Int,
    val changed: Int,
    val changed1: Int,
    val changed2: Int
) : Lambda<Unit>(2), Function2<g_2, Int, Unit> {
    /**
     * The Int argument is ignored; only the composer is forwarded.
     */
    override fun invoke(composer: g_2, unused: Int) {
        // Argument order must match h.c0.a.b, with the composer placed before the three flags;
        // changed or 1 sets the lowest bit, so 4 becomes 5 and 5 stays 5.
        h.c0.a.b(
            state,
            text,
            style,
            resolver,
            transform,
            onChange,
            alignment,
            modifier,
            size,
            options,
            minLines,
            composer,
            changed or 1,
            changed1,
            changed2
        )
    }
}
