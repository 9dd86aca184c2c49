/*
 * Builds a default native ad view from NativeAdAssets. It creates the label, icon and
 * call-to-action data and returns a null view if any of them is missing. It then adds the optional
 * secondary label, the rating and the privacy and asset click actions. All of these go into one
 * NativeDefaultAdContentLambda, which passes through d2.k to createComposeView to make the
 * returned View. Nothing is kept between calls.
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

public final class NativeDefaultAdViewProvider implements NativeAdViewProvider {
    /**
     * Returns null when the assets lack a required part; onVastCompletionStatus, onError,
     * viewVisibilityTracker and customUserEventBuilderService are null-checked but not used
     * further.
     */
    @Override
    @Nullable
    public View createNativeAdView(@NotNull Context context, @NotNull CustomUserEventBuilderService customUserEventBuilderService, @NotNull NativeAdAssets assets, @NotNull Function1<? super Integer, Unit> onAssetClick, @NotNull Function1<? super Boolean, Unit> onVastCompletionStatus, boolean privacyEnabled, @NotNull AdRendererAdapter viewVisibilityTracker, @NotNull Function0<Unit> onPrivacyClick, @NotNull Function2<? super AdRendererError, ? super Integer, Unit> onError) {
        // Each check throws when its argument is null, before any asset is read.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customUserEventBuilderService, "customUserEventBuilderService");
        Intrinsics.checkNotNullParameter(assets, "assets");
        Intrinsics.checkNotNullParameter(onAssetClick, "onAssetClick");
        Intrinsics.checkNotNullParameter(onVastCompletionStatus, "onVastCompletionStatus");
        Intrinsics.checkNotNullParameter(viewVisibilityTracker, "viewVisibilityTracker");
        Intrinsics.checkNotNullParameter(onPrivacyClick, "onPrivacyClick");
        Intrinsics.checkNotNullParameter(onError, "onError");
        // Required parts are checked in the order label, icon, call to action; the first null ends
        // the method, so the later factories are not called.
        NativeTemplateParams.LabelData labelData = MolocoComponentsKt.createLabelData(assets, onAssetClick);
        if (labelData == null) {
            return null;
        }
        NativeTemplateParams.IconData iconData = MolocoComponentsKt.createIconData(assets, onAssetClick);
        if (iconData == null) {
            return null;
        }
        NativeTemplateParams.CtaData ctaData = MolocoComponentsKt.createCtaData(assets, onAssetClick);
        if (ctaData == null) {
            return null;
        }
        // Secondary label and rating are not checked and reach the lambda as returned.
        NativeTemplateParams.LabelData secondaryLabelData = MolocoComponentsKt.createSecondaryLabelData(assets, onAssetClick);
        NativeTemplateParams.RatingData ratingData = MolocoComponentsKt.createRatingData(assets, onAssetClick);
        // Both click actions are built once per view here and are shared by every invocation of
        // the lambda.
        Function0<Unit> privacyClickAction = MolocoComponentsKt.createPrivacyClickAction(privacyEnabled, onPrivacyClick);
        Function0<Unit> assetClickAction = MolocoComponentsKt.createAssetClickAction(onAssetClick);
        return MolocoComponentsKt.createComposeView(context, (Function3) d2.k(-1179933729, true, new NativeDefaultAdContentLambda(labelData, secondaryLabelData, iconData, ratingData, ctaData, privacyClickAction, assetClickAction)));
    }

    /**
     * Empty because the provider has no fields to release.
     */
    @Override
    public void destroy() {

    }
}
