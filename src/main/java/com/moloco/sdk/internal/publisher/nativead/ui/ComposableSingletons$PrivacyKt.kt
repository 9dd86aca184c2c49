/*
 * Builds, once, a lambda kept in lambda_1 that wraps a single Privacy call, given null and an
 * empty lambda, inside a box. The box's measure policy comes from d.d with a.a_2.b and false, and
 * its modifier from a.A; the locals are read through composer.x and handed to d2.w before content
 * and Privacy run.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import i.d.a
import i.h.b.m1.d
import i.h.e.d2
import i.h.e.g_2
import i.h.e.u1
import i.h.f.h_2
import i.h.f.j_2
import i.h.f.o.t_2
import i.h.f.r.x
import i.h.f.u.b2
import i.h.f.u.t0
import i.h.f.z.b
import i.h.f.z.k_2
import o.d0.b.p_2
import o.d0.b.q_2
import o.w

internal object `ComposableSingletons$PrivacyKt` {
    internal var lambda_1: p_2<g_2, Int, w> = d2.k(
        1461162569,
        false,
        { composer: g_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.p()) {
                composer.w()
            } else {
                val modifier: h_2 = a.A(h_2.a.b, t_2.d_3, null, 2)
                composer.d(733328855)
                val measurePolicy: x = d.d(i.h.f.a.a_2.b, false, composer, 0)
                composer.d(-1323940314)
                val density: b = composer.x(t0.e_3)
                val layoutDirection: k_2 = composer.x(t0.k_3)
                val viewConfiguration: b2 = composer.x(t0.o_3)
                val nodeFactory: o.d0.b.a<i.h.f.t.g_2> = i.h.f.t.g_2.a.b_3
                val content: q_2<u1<i.h.f.t.g_2>, g_2, Int, w> = j_2.D1(modifier)
                // A value from composer.r() that is not an i.h.e.d makes a.i0() run and then
                // throws NullPointerException, stopping before any node work.
                if (composer.r() !is i.h.e.d) {
                    a.i0()
                    throw NullPointerException()
                }
                // Emits the box's layout node and applies its measure policy and locals
                composer.o()
                if (composer.k()) composer.t(nodeFactory) else composer.B()
                composer.q()
                d2.w(
                    composer,
                    measurePolicy,
                    i.h.f.t.g_2.a.e_3
                )
                d2.w(
                    composer,
                    density,
                    i.h.f.t.g_2.a.d_3
                )
                d2.w(
                    composer,
                    layoutDirection,
                    i.h.f.t.g_2.a.f_3
                )
                d2.w(
                    composer,
                    viewConfiguration,
                    i.h.f.t.g_2.a.g
                )
                composer.g()
                content.invoke(
                    u1(composer),
                    composer,
                    0
                )
                composer.d(2058660585)
                composer.d(-2137368960)
                Privacy(null, {
                }, composer, 0x30, 0x1)
                composer.H()
                composer.H()
                composer.I()
                composer.H()
                composer.H()
            }
        }
    ) as p_2<g_2, Int, w>
}
