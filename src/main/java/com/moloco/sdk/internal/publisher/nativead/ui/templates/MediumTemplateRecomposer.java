package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import com.moloco.sdk.MolocoComponentsKt;

import n.e0.b.p_2;
import n.e0.c.s_2;
import n.w;

/**
 * Re-invokes MediumTemplateView with the captured arguments. changed | 1 sets bit 0, which in
 * the functions above makes the skip test fail, and defaults is passed unchanged.
 */
public final class MediumTemplateRecomposer extends s_2 implements p_2 {
    public final int changed;
    public final int defaults;
    public final h.h.f.h_2 modifier;
    public final MediumTemplate template;

    public MediumTemplateRecomposer(h.h.f.h_2 modifier, MediumTemplate template, int changed, int defaults) {
        super(2);
        this.modifier = modifier;
        this.template = template;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerObject, Object changedObject) {
        h.h.e.g_2 composerImpl = (h.h.e.g_2) composerObject;
        ((Number) changedObject).intValue();
        MolocoComponentsKt.MediumTemplateView(this.modifier, this.template, composerImpl, this.changed | 1, this.defaults);
        return w.a;
    }
}
