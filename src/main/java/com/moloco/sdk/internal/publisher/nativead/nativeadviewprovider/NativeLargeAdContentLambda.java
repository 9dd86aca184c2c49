/*
 * Holds the parts of a large native ad, including a primary and a secondary icon. When invoked
 * with a modifier and a composer, it wraps them in a MediumTemplate and renders that through
 * renderMediumTemplate. NativeLargeAdViewProvider builds it once per view, so each invocation
 * reuses the same data and click actions.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider;

import com.moloco.sdk.MolocoComponentsKt;
import com.moloco.sdk.internal.publisher.nativead.ui.templates.MediumTemplate;
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class NativeLargeAdContentLambda extends Lambda implements Function3 {
    /**
     * Holds the primary icon from createPrimaryIconData, while secondaryIconData holds the one
     * from createIconData; both are IconData, so swapping them in the constructor would still
     * compile.
     */
    public final NativeTemplateParams.IconData iconData;
    public final NativeTemplateParams.LabelData labelData;
    public final NativeTemplateParams.LabelData secondaryLabelData;
    public final NativeTemplateParams.IconData secondaryIconData;
    public final NativeTemplateParams.RatingData ratingData;
    public final NativeTemplateParams.CtaData ctaData;
    public final Function0<Unit> privacyClickAction;
    public final Function0<Unit> assetClickAction;

    @Override
    public Object invoke(Object modifierObject, Object composerObject, Object changedObject) {
        h.h.f.h_2 modifier = (h.h.f.h_2) modifierObject;
        h.h.e.g_2 composer = (h.h.e.g_2) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Record whether the modifier changed since the last composition
        if ((changed & 0xe) == 0) {
            changed |= composer.K(modifier) ? 4 : 2;
        }
        // Only a masked value of 18 reaches p(): changed 16 with K false becomes 18, while changed
        // 0 becomes 4 or 2 and renders.
        if ((changed & 0x5b) == 18 && composer.p()) {
            composer.w();
        } else {
            // Only the modifier's bits (changed & 0xe) are forwarded. The last argument is always
            // 0.
            MolocoComponentsKt.renderMediumTemplate(modifier, new MediumTemplate(iconData, labelData, secondaryLabelData, secondaryIconData, ratingData, ctaData, privacyClickAction, assetClickAction), composer, changed & 0xe, 0);
        }
        return Unit.INSTANCE;
    }

    public NativeLargeAdContentLambda(NativeTemplateParams.IconData iconData, NativeTemplateParams.LabelData labelData, NativeTemplateParams.LabelData secondaryLabelData, NativeTemplateParams.IconData secondaryIconData, NativeTemplateParams.RatingData ratingData, NativeTemplateParams.CtaData ctaData, Function0<Unit> privacyClickAction, Function0<Unit> assetClickAction) {
        super(3);
        this.iconData = iconData;
        this.labelData = labelData;
        this.secondaryLabelData = secondaryLabelData;
        this.secondaryIconData = secondaryIconData;
        this.ratingData = ratingData;
        this.ctaData = ctaData;
        this.privacyClickAction = privacyClickAction;
        this.assetClickAction = assetClickAction;
    }
}
