/*
 * Builds a medium native ad view backed by a VAST video. After checking the label, icon, call to
 * action and video asset, it releases any earlier ad and scope and creates a new scope and VastAd.
 * It listens to the ad's events with a CreateNativeAdViewCoroutine, then loads the ad and returns
 * a createComposeView view built on NativeMediumVideoAdContentLambda. The ad and the scope are the
 * only state, held until destroy() or the next build. As a result, one provider backs one live
 * video ad at a time.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider;

import android.content.Context;
import android.view.View;

import com.moloco.sdk.MolocoComponentsKt;
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Destroyable;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererAdapter;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdRendererError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.AdImageKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdImpl;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;

import h.h.e.d2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import o.a.i0;
import o.a.u2.f0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeMediumVideoAdViewProvider implements NativeAdViewProvider {
    @NotNull
    public final AdRenderer externalLinkHandler;
    @Nullable
    public i0 scope;
    @Nullable
    public VastAd vastRenderAd;

    public NativeMediumVideoAdViewProvider(@NotNull AdRenderer externalLinkHandler) {
        Intrinsics.checkNotNullParameter(externalLinkHandler, "externalLinkHandler");
        this.externalLinkHandler = externalLinkHandler;
    }

    /**
     * Destroys the provider and clears any associated resources.
     */
    @Override
    public void destroy() {
        // Releases the ad first, then the scope; each field is cleared after use, so a second call
        // finds both null and does nothing.
        Destroyable ad = this.vastRenderAd;
        if (ad != null) {
            ad.destroy();
        }
        this.vastRenderAd = null;
        i0 currentScope = this.scope;
        if (currentScope != null) {
            MolocoComponentsKt.cancelScope(currentScope, null);
        }
        this.scope = null;
    }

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
        // The video entry is looked up under 3; if it is null, the method returns before touching
        // the current ad or scope.
        AdImageKt.Video vastAsset = assets.videos.get(3);
        if (vastAsset == null) {
            return null;
        }
        // Release any previous ad and scope before building a new view
        destroy();
        // Because destroy() runs only after every check passes, a null return leaves the previous
        // ad and scope in place; a view returned earlier keeps a reference to the ad destroyed
        // above.
        i0 scope = MolocoComponentsKt.createScope();
        this.scope = scope;
        // The ad is stored before its events are wired up, so destroy() can reach it from here on.
        VastAd renderAd = MolocoComponentsKt.createVastAd(vastAsset.vast, this.externalLinkHandler, context, customUserEventBuilderService,
                true, Boolean.FALSE, 0, 0, 0, false, false);
        this.vastRenderAd = renderAd;
        // events and load() are reached through VastAdImpl, so this cast expects createVastAd to
        // return that class.
        VastAdImpl vastAd = (VastAdImpl) renderAd;
        // The coroutine built here has a null completion and 3 as errorCode; the per-event copies
        // made from it call onError or onVastCompletionStatus.
        MolocoComponentsKt.launchIn(new f0(vastAd.events, new CreateNativeAdViewCoroutine(onError, 3, onVastCompletionStatus, null)), scope);
        // Loading starts only after the event handler has been launched in the scope.
        vastAd.load();
        return MolocoComponentsKt.createComposeView(context, (Function3) d2.k(1684208511, true, new NativeMediumVideoAdContentLambda(renderAd, vastAsset, onAssetClick, labelData, assets, iconData, ctaData, privacyEnabled, onPrivacyClick, viewVisibilityTracker)));
    }
}
