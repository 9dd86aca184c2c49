/*
 * Holds everything a medium video native ad needs. When invoked with a modifier and a composer, it
 * builds a VideoTemplateData and renders it, with the visibility tracker, through
 * renderVideoTemplate. Unlike the other content lambdas, it keeps the raw assets and callbacks. It
 * builds the secondary label, rating, privacy action and click actions on every invocation that
 * renders, not once per view. renderAd is the same VastAd that the provider stores and later
 * destroys.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider;

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateParams;
import com.moloco.sdk.internal.publisher.nativead.ui.templates.VideoTemplateData;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererAdapter;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.AdImageKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd;

import com.moloco.sdk.MolocoComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class NativeMediumVideoAdContentLambda extends Lambda implements Function3 {
    /**
     * Shared with NativeMediumVideoAdViewProvider.vastRenderAd; after the provider's destroy()
     * this field still points at the destroyed ad.
     */
    public final VastAd renderAd;
    /**
     * Used only to build the video's click action together with onAssetClick.
     */
    public final AdImageKt.Video vastAsset;
    public final Function1<Integer, Unit> onAssetClick;
    public final NativeTemplateParams.LabelData labelData;
    public final NativeAdAssets assets;
    public final NativeTemplateParams.IconData iconData;
    public final NativeTemplateParams.CtaData ctaData;
    public final boolean privacyEnabled;
    public final Function0<Unit> onPrivacyClick;
    public final AdRendererAdapter viewVisibilityTracker;

    @Override
    public Object invoke(Object modifierObject, Object composerObject, Object changedObject) {
        h.h.f.h_2 modifier = (h.h.f.h_2) modifierObject;
        h.h.e.g_2 composer = (h.h.e.g_2) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Record whether the modifier changed since the last composition
        if ((changed & 0xe) == 0) {
            changed |= composer.K(modifier) ? 4 : 2;
        }
        if ((changed & 0x5b) == 18 && composer.p()) {
            composer.w();
        } else {
            // Each render calls the create helpers again, so fresh data and actions are made on
            // every pass; label, icon and call to action are reused as the provider built them.
            MolocoComponentsKt.renderVideoTemplate(modifier, new VideoTemplateData(
                            new VideoTemplateData.VideoAsset(this.renderAd, MolocoComponentsKt.createVideoAssetClickAction(this.vastAsset, this.onAssetClick)), this.labelData, MolocoComponentsKt.createSecondaryLabelData(this.assets, this.onAssetClick),
                            this.iconData, MolocoComponentsKt.createRatingData(this.assets, this.onAssetClick), this.ctaData,
                            MolocoComponentsKt.createPrivacyClickAction(this.privacyEnabled, this.onPrivacyClick), MolocoComponentsKt.createAssetClickAction(this.onAssetClick)),
                    this.viewVisibilityTracker, composer, changed & 0xe, 0);
        }
        return Unit.INSTANCE;
    }

    public NativeMediumVideoAdContentLambda(VastAd renderAd, AdImageKt.Video vastAsset, Function1<? super Integer, Unit> onAssetClick, NativeTemplateParams.LabelData labelData, NativeAdAssets assets, NativeTemplateParams.IconData iconData, NativeTemplateParams.CtaData ctaData, boolean privacyEnabled, Function0<Unit> onPrivacyClick, AdRendererAdapter viewVisibilityTracker) {
        super(3);
        this.renderAd = renderAd;
        this.vastAsset = vastAsset;
        this.onAssetClick = (Function1<Integer, Unit>) onAssetClick;
        this.labelData = labelData;
        this.assets = assets;
        this.iconData = iconData;
        this.ctaData = ctaData;
        this.privacyEnabled = privacyEnabled;
        this.onPrivacyClick = onPrivacyClick;
        this.viewVisibilityTracker = viewVisibilityTracker;
    }
}
