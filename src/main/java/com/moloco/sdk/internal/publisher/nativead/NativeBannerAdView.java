/*
 * Defines a native banner view that is a thin shell around an inner BannerImpl. The constructor
 * builds that banner with a native renderer factory and a factory that wraps show listeners for
 * native ads. It then adds the banner as a full-size child and keeps the ORTB request requirements
 * from the params. Loading, show-listener access and the loaded and shown state are all forwarded
 * to the inner banner. destroy tears the banner down and then detaches it from this view.
 */
package com.moloco.sdk.internal.publisher.nativead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import com.moloco.sdk.internal.publisher.BannerImpl;
import com.moloco.sdk.internal.services.AppLifecycleTrackerService;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements;
import com.moloco.sdk.publisher.NativeBanner;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererAdapter;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;

import o.a.u2.y0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Android lint expects the standard view constructors, and this view offers only one constructor
 * that takes many arguments.
 */
@SuppressLint("ViewConstructor")
public final class NativeBannerAdView extends NativeBanner {
    /**
     * The inner banner owns loading and rendering, and every state query on this view is answered
     * by it.
     */
    @NotNull
    public final BannerImpl<NativeAdShowListener> adView;
    @NotNull
    public final NativeAdOrtbRequestRequirements.Requirements requirements;

    public NativeBannerAdView(@NotNull Context context, @NotNull AppLifecycleTrackerService appLifecycleTrackerService,
            @NotNull CustomUserEventBuilderService customUserEventBuilderService,
            @NotNull String adUnitId, boolean showCloseButton, @NotNull NativeAdParams nativeParams,
            @NotNull AdRendererAdapter viewVisibilityTracker, @NotNull AdRenderer externalLinkHandler) {
        super(context);
        // The externalLinkHandler constructor argument is what BannerImpl receives; the copy
        // inside nativeParams is not read here.
        BannerImpl bannerView = new BannerImpl<>(context,
                appLifecycleTrackerService, customUserEventBuilderService, adUnitId, showCloseButton, externalLinkHandler,
                new NativeAdViewFactory(nativeParams, viewVisibilityTracker), NativeBannerShowListenerFactory.INSTANCE);
        // MATCH_PARENT in both dimensions makes the inner banner fill this view.
        addView(bannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adView = bannerView;
        // The requirements are taken once at construction, and the getter returns that same object
        // afterwards.
        requirements = nativeParams.nativeAdOrtbRequestRequirements;
    }

    @Override
    public void destroy() {
        // The inner banner is destroyed while still attached, and only then removed as a child;
        // the adView field keeps its reference afterwards.
        adView.destroy();
        removeView(adView);
    }

    @Override
    @Nullable
    public BannerAdShowListener getAdShowListener() {
        return adView.getAdShowListener();
    }

    @Override
    @NotNull
    public NativeAdOrtbRequestRequirements.Requirements getNativeAdOrtbRequestRequirements() {
        return requirements;
    }

    @Override
    public boolean isLoaded() {
        return adView.isLoaded();
    }

    @Override
    @NotNull
    public y0<Boolean> isViewShown() {
        // Returns the inner banner's value as is, so observers see its state directly.
        return adView.isViewShown();
    }

    @Override
    public void load(@NotNull String bidResponseJson, @Nullable AdLoad.Listener listener) {
        // The JSON and the possibly null listener go to the inner banner unchanged.
        adView.load(bidResponseJson, listener);
    }

    @Override
    public void setAdShowListener(@Nullable BannerAdShowListener listener) {
        // The listener is stored by the inner banner, and the getter above reads it back from
        // there.
        adView.setAdShowListener(listener);
    }

    /**
     * Groups the inputs the native banner needs. The view provider feeds NativeAdViewFactory, and
     * the requirements are returned by getNativeAdOrtbRequestRequirements.
     */
    public static final class NativeAdParams {
        @NotNull
        public final NativeAdViewProvider nativeAdViewProvider;
        @NotNull
        public final AdRenderer externalLinkHandler;
        @NotNull
        public final NativeAdOrtbRequestRequirements.Requirements nativeAdOrtbRequestRequirements;

        public NativeAdParams(@NotNull NativeAdViewProvider nativeAdViewProvider, @NotNull AdRenderer externalLinkHandler,
                @NotNull NativeAdOrtbRequestRequirements.Requirements nativeAdOrtbRequestRequirements) {
            this.nativeAdViewProvider = nativeAdViewProvider;
            this.externalLinkHandler = externalLinkHandler;
            this.nativeAdOrtbRequestRequirements = nativeAdOrtbRequestRequirements;
        }
    }
}
