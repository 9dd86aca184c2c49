/*
 * Holds the parts of a default native ad and, when invoked with a modifier and a composer, renders
 * them through NativeTemplate.render. NativeDefaultAdViewProvider builds it once per view from
 * data already created from the ad assets. Each invocation therefore reuses the same labels, icon,
 * rating, call to action and click actions.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider;

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplate;
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class NativeDefaultAdContentLambda extends Lambda implements Function3 {
    public final NativeTemplateParams.LabelData labelData;
    public final NativeTemplateParams.LabelData secondaryLabelData;
    public final NativeTemplateParams.IconData iconData;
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
        // Example: starting from 0, the result 4 or 2 masks to 0 or 2, never 18, so the template
        // renders; starting from 16 with K false gives 18, and then p() decides.
        if ((changed & 0x5b) == 18 && composer.p()) {
            composer.w();
        } else {
            // Fields go to NativeTemplateParams by position, and labelData and secondaryLabelData
            // are both LabelData. Their order must match what NativeTemplateParams expects.
            NativeTemplate.render(modifier, new NativeTemplateParams(this.labelData, this.secondaryLabelData, this.iconData, this.ratingData, this.ctaData, this.privacyClickAction, this.assetClickAction), composer, changed & 0xe, 0);
        }
        return Unit.INSTANCE;
    }

    public NativeDefaultAdContentLambda(NativeTemplateParams.LabelData labelData, NativeTemplateParams.LabelData secondaryLabelData, NativeTemplateParams.IconData iconData, NativeTemplateParams.RatingData ratingData, NativeTemplateParams.CtaData ctaData, Function0<Unit> privacyClickAction, Function0<Unit> assetClickAction) {
        super(3);
        this.labelData = labelData;
        this.secondaryLabelData = secondaryLabelData;
        this.iconData = iconData;
        this.ratingData = ratingData;
        this.ctaData = ctaData;
        this.privacyClickAction = privacyClickAction;
        this.assetClickAction = assetClickAction;
    }
}
