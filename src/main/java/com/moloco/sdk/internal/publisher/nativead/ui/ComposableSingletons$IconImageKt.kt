/*
 * Builds, once, a lambda kept in lambda_1 that lays out a column showing IconImageSmall and then
 * IconImageMedium for the same image address. The small variant gets an empty lambda as its third
 * argument while the medium one gets null; every other argument matches.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import i.h.b.m1.b
import i.h.e.d
import i.h.e.d2
import i.h.e.g_2
import i.h.e.u1
import i.h.f.a
import i.h.f.h_2
import i.h.f.j_2
import i.h.f.r.x
import i.h.f.u.b2
import i.h.f.u.t0
import i.h.f.z.k_2
import o.d0.b.p_2
import o.d0.b.q_2
import o.w

internal object `ComposableSingletons$IconImageKt` {
    internal var lambda_1: p_2<g_2, Int, w> = d2.k(1738988693, false, { composer: g_2, changed: Int ->
        if ((changed and 0x0B) == 2 && composer.p()) {
            composer.w()
        } else {
            composer.d(-483455358)
            val modifier = h_2.a.b
            val measurePolicy: x = i.h.b.m1.h_2.a(b.c, a.a_2.m, composer, 0)
            composer.d(-1323940314)
            val density: i.h.f.z.b = composer.x(t0.e_3)
            val layoutDirection: k_2 = composer.x(t0.k_3)
            val viewConfiguration: b2 = composer.x(t0.o_3)
            val nodeFactory: o.d0.b.a<i.h.f.t.g_2> = i.h.f.t.g_2.a.b_3
            val content: q_2<u1<i.h.f.t.g_2>, g_2, Int, w> = j_2.D1(modifier)
            // If composer.r() is not a d, i.d.a.i0() runs and a NullPointerException is thrown, so
            // the node work below never runs without one.
            if (composer.r() !is d) {
                i.d.a.i0()
                throw NullPointerException()
            }
            // Emits the column's layout node and applies its measure policy and locals
            composer.o()

            // When composer.k() is true nodeFactory is handed to t; otherwise B is called and
            // nodeFactory goes unused.
            if (composer.k()) {
                composer.t(nodeFactory)
            } else {
                composer.B()
            }

            composer.q()

            d2.w(composer, measurePolicy, i.h.f.t.g_2.a.e_3)
            d2.w(composer, density, i.h.f.t.g_2.a.d_3)
            d2.w(composer, layoutDirection, i.h.f.t.g_2.a.f_3)
            d2.w(composer, viewConfiguration, i.h.f.t.g_2.a.g)

            composer.g()

            // content is built from the modifier by j_2.D1 and invoked only after d2.w has
            // received the measure policy and the three locals read above.
            content.invoke(u1(composer), composer, 0)

            composer.d(2058660585)
            composer.d(-1163856341)
            IconImageSmall(
                null,
                "https://images.unsplash.com/photo-1526547541286-73a7aaa08f2a?ixlib=rb-4.0.3&ixid=M3wxMjA3fDB8MHxleHBsb3JlLWZlZWR8Mnx8fGVufDB8fHx8fA%3D%3D&w=1000&q=80",
                {},
                composer,
                432,
                1
            )
            IconImageMedium(
                null,
                "https://images.unsplash.com/photo-1526547541286-73a7aaa08f2a?ixlib=rb-4.0.3&ixid=M3wxMjA3fDB8MHxleHBsb3JlLWZlZWR8Mnx8fGVufDB8fHx8fA%3D%3D&w=1000&q=80",
                null,
                composer,
                432,
                1
            )

            composer.H()
            composer.H()
            composer.I()
            composer.H()
            composer.H()
        }
    }) as p_2<g_2, Int, w>
}
