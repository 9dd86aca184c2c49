/*
 * Holds eight values and passes them to h.c0.a.c, inserting the composer just before the flag.
 */
package app.ui.compose

import h.h.e.g_2
import h.h.f.o.u
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Restart lambda: calls h.c0.a.c again with the captured arguments.
class ComposeContentLambda2(
    val resolver: h.h.f.h_2,
    val layout: h.h.f.o.y0.c,
    val text: String,
    val brush: h.h.f.a,
    val modifier: h.h.f.r.e,
    val alpha: Float,
    val options: u,
    val changed: Int
) : Lambda<Unit>(2), Function2<g_2, Int, Unit> {
    override fun invoke(composer: g_2, unused: Int) {
        // The second argument is dropped; changed or 1 turns the lowest bit on, so 2 becomes 3.
        h.c0.a.c(resolver, layout, text, brush, modifier, alpha, options, composer, changed or 1)
    }
}
