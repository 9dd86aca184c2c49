/*
 * Function object that draws a MediumTemplate's main image inside a column. invoke reads
 * template.mainImage and builds a modifier from NativeTemplates.padding and the column scope,
 * attaching mainImage.onClick through withOnClick. It then passes mainImage.url, the description
 * "main image" and that modifier to o_2.a.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import com.moloco.sdk.MolocoComponentsKt;

import h.h.b.m1.b1;

import app.ui.compose.o_2;

import n.e0.b.q_2;
import n.e0.c.s_2;
import n.w;

public final class MainImageContent extends s_2 implements q_2 {
    public final MediumTemplate template;

    public MainImageContent(MediumTemplate template) {
        super(3);
        this.template = template;
    }

    @Override
    public Object invoke(Object columnScopeObject, Object composerObject, Object changedObject) {
        h.h.b.m1.i_2 columnScope = (h.h.b.m1.i_2) columnScopeObject;
        h.h.e.g_2 composerImpl = (h.h.e.g_2) composerObject;
        int changedValue = ((Number) changedObject).intValue();
        n.e0.c.q_2.g(columnScope, "$this$NativeMedium");
        // Only the column-scope slot is filled here; the 0x70 slot comes from changedValue as
        // passed. Passing over the body needs the caller to have put 16 there: changedValue 16
        // with K false gives 18.
        if ((((changedValue & 0xe) == 0 ? changedValue | (composerImpl.K(columnScope) ? 4 : 2) : changedValue) & 0x5b) == 18 && composerImpl.p()) {
            composerImpl.w();
        } else {
            NativeTemplateParams.IconData mainImage = this.template.mainImage;
            h.h.f.h_2.a modifierCompanion = h.h.f.h_2.a.b;
            h.h.f.h_2 modifier = MolocoComponentsKt.withOnClick(b1.e(h.h.b.m1.i_2.b(columnScope, h.d.a.v0(modifierCompanion, NativeTemplates.padding, 11), 1.0F, false, 2, null),
                    0.0F, 1), mainImage.onClick);
            String url = mainImage.url;
            o_2.a(url, "main image", modifier, null, null, null, h.h.f.r.e.a.c_3, 0.0F, null, 0, composerImpl, 1572912, 952);
        }
        return w.a;
    }
}
