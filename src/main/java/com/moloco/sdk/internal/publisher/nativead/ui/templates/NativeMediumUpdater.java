/*
 * Re-enters MolocoComponentsKt.NativeMedium with the modifier, template, tracker and flags
 * captured at construction. This lets a restart redraw the medium ad without its original caller.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import com.moloco.sdk.MolocoComponentsKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererAdapter;

import n.Unit;
import n.e0.b.Function2;
import n.e0.c.Lambda;

/**
 * Recomposes NativeMedium with the arguments it was first called with.
 */
public final class NativeMediumUpdater extends Lambda implements Function2 {
    public final h.h.f.h_2 modifier;
    public final VideoTemplateData template;
    public final AdRendererAdapter viewVisibilityTracker;
    public final int changed;
    public final int defaults;

    @Override
    public Object invoke(final Object composerObject, final Object changedObject) {
        final h.h.e.g_2 composer = (h.h.e.g_2) composerObject;
        ((Number) changedObject).intValue();
        // Bit 1 is ORed into the captured flags before the call, and defaults are passed through
        // unchanged.
        MolocoComponentsKt.NativeMedium(this.modifier, this.template, this.viewVisibilityTracker, composer, this.changed | 0x1, this.defaults);
        return Unit.INSTANCE;
    }

    public NativeMediumUpdater(final h.h.f.h_2 modifier, final VideoTemplateData template, final AdRendererAdapter viewVisibilityTracker, final int changed, final int defaults) {
        super(2);
        this.modifier = modifier;
        this.template = template;
        this.viewVisibilityTracker = viewVisibilityTracker;
        this.changed = changed;
        this.defaults = defaults;
    }
}
