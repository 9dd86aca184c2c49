/*
 * Produces the native video mute control by handing the SDK's volume-off and volume-up drawables
 * to VastRendererKt.defaultMuteButton_tMoBzQc and returning the function it yields, which is later
 * called with f, two Booleans, a button-interaction callback, a Boolean callback and a composer.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastRendererKt
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import i.h.b.m1.f
import i.h.e.g_2
import i.h.f.a
import i.h.f.o.t_2
import i.h.f.v.b
import o.d0.b.l_2
import o.d0.b.p_2
import o.d0.b.u_2
import o.w

internal fun nativeVideoMuteButton(
    composer: g_2,
    changed: Int,
): u_2<f, Boolean, Boolean, p_2<in CustomUserEventBuilderService.UserInteraction.Button, in CustomUserEventBuilderService.UserInteraction.Button.ButtonType, w>, l_2<in Boolean, w>, g_2, Int, w> {
    composer.d(-314360066)
    // Apart from a.a_2.h, t_2.d_3 and the two drawables loaded through b.a, every styling argument
    // here is 0L or null.
    val muteButton = VastRendererKt.defaultMuteButton_tMoBzQc(
        0L,
        0L,
        null,
        0L,
        a.a_2.h,
        null,
        t_2.d_3,
        b.a(R.drawable.moloco_twotone_volume_off_24, composer, 0),
        b.a(R.drawable.moloco_twotone_volume_up_24, composer, 0),
        null,
        composer,
        152592384,
        559,
    )
    composer.H()
    return muteButton
}
