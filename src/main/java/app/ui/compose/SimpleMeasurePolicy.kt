package app.ui.compose

import h.h.f.r.w
import h.h.f.r.x
import h.h.f.r.y
import h.h.f.r.z

// Lays out with the two sizes taken from the constraints and places nothing.
object SimpleMeasurePolicy : x {
    /**
     * Measurables are never measured or placed, so an empty list gives the same result.
     */
    override fun a(
        measureScope: z,
        measurables: List<w>,
        constraints: Long
    ): y = measureScope.k0(
        h.h.f.z.a.k(constraints),
        h.h.f.z.a.j(constraints)
    ) {
    }
}
