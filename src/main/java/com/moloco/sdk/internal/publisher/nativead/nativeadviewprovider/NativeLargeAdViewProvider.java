/*
 * Builds a large native ad view from NativeAdAssets. It needs a primary icon, label, secondary
 * icon and call to action, and returns a null view if any of them is missing. It then builds the
 * optional secondary label, the rating and the two click actions. Everything goes into a
 * NativeLargeAdContentLambda, which passes through d2.k to createComposeView. The provider keeps
 * no state between calls.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider;

import android.content.Context;
import android.view.View;

import com.moloco.sdk.MolocoComponentsKt;
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererAdapter;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdRendererError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;

import h.h.e.d2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeLargeAdViewProvider implements NativeAdViewProvider {
    /**
     * Only context, assets, onAssetClick, privacyEnabled and onPrivacyClick feed the view; the
     * other parameters are null-checked only.
     */
    @Override
    @Nullable
    public View createNativeAdView(@NotNull Context context, @NotNull CustomUserEventBuilderService customUserEventBuilderService, @NotNull NativeAdAssets assets, @NotNull Function1<? super Integer, Unit> onAssetClick, @NotNull Function1<? super Boolean, Unit> onVastCompletionStatus, boolean privacyEnabled, @NotNull AdRendererAdapter viewVisibilityTracker, @NotNull Function0<Unit> onPrivacyClick, @NotNull Function2<? super AdRendererError, ? super Integer, Unit> onError) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customUserEventBuilderService, "customUserEventBuilderService");
        Intrinsics.checkNotNullParameter(assets, "assets");
        Intrinsics.checkNotNullParameter(onAssetClick, "onAssetClick");
        Intrinsics.checkNotNullParameter(onVastCompletionStatus, "onVastCompletionStatus");
        Intrinsics.checkNotNullParameter(viewVisibilityTracker, "viewVisibilityTracker");
        Intrinsics.checkNotNullParameter(onPrivacyClick, "onPrivacyClick");
        Intrinsics.checkNotNullParameter(onError, "onError");
        // Checks run in the order primary icon, label, secondary icon, call to action; a null at
        // any step returns before the later factories run.
        NativeTemplateParams.IconData iconData = MolocoComponentsKt.createPrimaryIconData(assets, onAssetClick);
        if (iconData == null) {
            return null;
        }
        NativeTemplateParams.LabelData labelData = MolocoComponentsKt.createLabelData(assets, onAssetClick);
        if (labelData == null) {
            return null;
        }
        // createIconData feeds secondaryIconData here, while the default provider uses the same
        // call as its only icon.
        NativeTemplateParams.IconData secondaryIconData = MolocoComponentsKt.createIconData(assets, onAssetClick);
        if (secondaryIconData == null) {
            return null;
        }
        NativeTemplateParams.CtaData ctaData = MolocoComponentsKt.createCtaData(assets, onAssetClick);
        if (ctaData == null) {
            return null;
        }
        // Not null-checked; passed on as returned.
        NativeTemplateParams.LabelData secondaryLabelData = MolocoComponentsKt.createSecondaryLabelData(assets, onAssetClick);
        NativeTemplateParams.RatingData ratingData = MolocoComponentsKt.createRatingData(assets, onAssetClick);
        Function0<Unit> privacyClickAction = MolocoComponentsKt.createPrivacyClickAction(privacyEnabled, onPrivacyClick);
        Function0<Unit> assetClickAction = MolocoComponentsKt.createAssetClickAction(onAssetClick);
        // Arguments follow the lambda's constructor order: icon, label, secondary label, secondary
        // icon, rating, call to action, privacy action, asset action.
        return MolocoComponentsKt.createComposeView(context, (Function3) d2.k(-459374721, true, new NativeLargeAdContentLambda(iconData, labelData, secondaryLabelData, secondaryIconData, ratingData, ctaData, privacyClickAction, assetClickAction)));
    }

    /**
     * Nothing to release; the provider has no fields.
     */
    @Override
    public void destroy() {
    }
}
