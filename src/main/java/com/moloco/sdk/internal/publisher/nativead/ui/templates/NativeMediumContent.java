package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import com.moloco.sdk.MolocoComponentsKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererAdapter;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdViewModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastClickActions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastRendererKt;

import h.h.b.m1.b1;
import h.h.e.m_2;
import h.h.f.o.t_2;

import n.Unit;
import n.e0.b.Function3;
import n.e0.c.Intrinsics;
import n.e0.c.Lambda;

/**
 * Adds composable elements inside Medium template.
 */
public final class NativeMediumContent extends Lambda implements Function3 {
    /**
     * The fields are captured at creation. changed supplies the bits forwarded to the renderer.
     */
    public final VideoTemplateData template;
    public final AdRendererAdapter adState;
    public final int changed;

    @Override
    public Object invoke(final Object o, final Object o1, final Object o2) {
        final h.h.b.m1.i_2 scope = (h.h.b.m1.i_2) o;
        final h.h.e.g_2 composer = (h.h.e.g_2) o1;
        final int changedFlags = ((Number) o2).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$NativeMedium");
        // Skip when the scope did not change and the composer allows skipping
        if ((((changedFlags & 0xe) == 0 ? changedFlags | (composer.K(scope) ? 4 : 2) : changedFlags) & 0x5b) == 18 && composer.p()) {
            composer.w();
        } else {
            final Function3 composerHook = m_2.a_4;
            final VideoTemplateData.VideoAsset video = this.template.video;
            final int modifierMarker = h.h.f.h_2.b0;
            final h.h.f.h_2.a companion = h.h.f.h_2.a.b;
            final float padding = NativeTemplates.padding;
            // Taps on the video area go to video.onClick, which may be null.
            final h.h.f.h_2 modifier = MolocoComponentsKt.clickable(b1.e(h.h.b.m1.i_2.b(scope, h.d.a.v0(companion, NativeTemplates.padding, 6), 1.0f, false, 2, null), 0.0f, 1), video.onClick);
            final VastAdViewModel viewModel = video.viewModel;
            final t_2.a colorCompanion = t_2.a_4;
            // The same onClick fills all three VastClickActions slots, so every kind of click on
            // the video reaches one handler. Only the 0x380 slot of changed is forwarded.
            VastRendererKt.VastRenderer(viewModel, modifier, t_2.b, null, null, null, null, null, new VastClickActions(this.template.video.onClick, this.template.video.onClick, this.template.video.onClick), null, null, null, this.adState, composer, 819662208, this.changed & 0x380, 3088);
        }
        return Unit.INSTANCE;
    }

    public NativeMediumContent(final VideoTemplateData template, final AdRendererAdapter adState, final int changed) {
        super(3);
        this.template = template;
        this.adState = adState;
        this.changed = changed;
    }
}
