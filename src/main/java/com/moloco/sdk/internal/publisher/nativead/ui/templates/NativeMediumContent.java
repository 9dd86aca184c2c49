/*
 * Renders a template's video as the content slot of the medium native template, given a layout
 * scope, a composer and change flags. The VAST renderer gets a modifier built from the scope,
 * NativeTemplates.padding and the video's click handler. Every click action gets that same
 * handler. The template, visibility tracker and caller flags captured at construction are read on
 * each call.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import com.moloco.sdk.MolocoComponentsKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererAdapter;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdViewModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastClickActions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastRendererKt;

import h.h.b.m1.b1;
import h.h.f.o.t_2;

import n.Unit;
import n.e0.b.Function3;
import n.e0.c.Lambda;

/**
 * Adds composable elements inside Medium template.
 */
public final class NativeMediumContent extends Lambda implements Function3 {
    public final VideoTemplateData template;
    public final AdRendererAdapter viewVisibilityTracker;
    public final int changed;

    @Override
    public Object invoke(final Object scopeObject, final Object composerObject, final Object changedObject) {
        final h.h.b.m1.i_2 scope = (h.h.b.m1.i_2) scopeObject;
        final h.h.e.g_2 composer = (h.h.e.g_2) composerObject;
        // When the low bits (0xe) are empty, K decides them: 4 if it reports the scope as changed,
        // 2 if not. For example, incoming flags 16 with an unchanged scope give 18, which passes
        // the skip test below, so w() runs and nothing is rendered.
        final int changedFlags = ((Number) changedObject).intValue();
        // Skip when the scope did not change and the composer allows skipping
        if ((((changedFlags & 0xe) == 0 ? changedFlags | (composer.K(scope) ? 4 : 2) : changedFlags) & 0x5b) == 18 && composer.p()) {
            composer.w();
        } else {
            final VideoTemplateData.VideoAsset video = this.template.video;
            final h.h.f.h_2.a companion = h.h.f.h_2.a.b;
            // The same video.onClick is attached to the whole padded area through clickable.
            final h.h.f.h_2 modifier = MolocoComponentsKt.clickable(b1.e(h.h.b.m1.i_2.b(scope, h.d.a.v0(companion, NativeTemplates.padding, 6), 1.0f, false, 2, null), 0.0f, 1), video.onClick);
            final VastAdViewModel viewModel = video.viewModel;
            // Only the 0x380 bits of the captured flags are forwarded, and all three
            // VastClickActions slots hold video.onClick.
            VastRendererKt.VastRenderer(viewModel, modifier, t_2.b, null, null, null, null, null, new VastClickActions(this.template.video.onClick, this.template.video.onClick, this.template.video.onClick), null, null, null, this.viewVisibilityTracker, composer, 819662208, this.changed & 0x380, 3088);
        }
        return Unit.INSTANCE;
    }

    public NativeMediumContent(final VideoTemplateData template, final AdRendererAdapter viewVisibilityTracker, final int changed) {
        super(3);
        this.template = template;
        this.viewVisibilityTracker = viewVisibilityTracker;
        this.changed = changed;
    }
}
