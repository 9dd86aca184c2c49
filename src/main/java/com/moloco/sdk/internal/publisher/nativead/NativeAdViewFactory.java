/*
 * Provides a four-argument function object that builds one NativeAdViewRenderer per bid. q casts
 * its arguments to a context, an event builder service, a bid and an AdRenderer. It combines these
 * with the view provider and visibility tracker captured at construction and the shared impression
 * URL transformer. NativeBannerAdView hands one instance to BannerImpl.
 */
package com.moloco.sdk.internal.publisher.nativead;

import android.content.Context;

import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ImpressionTracking;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererAdapter;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdViewRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;

import n.e0.b.Function1;
import n.e0.b.r_2;
import n.e0.c.Lambda;

public final class NativeAdViewFactory extends Lambda implements r_2 {
    public final NativeBannerAdView.NativeAdParams nativeParams;
    public final AdRendererAdapter viewVisibilityTracker;

    @Override
    public Object q(Object contextArg, Object serviceArg, Object bidArg, Object linkHandlerArg) {
        // The argument order is fixed, and passing values in another order fails with
        // ClassCastException on these casts.
        Context context = (Context) contextArg;
        CustomUserEventBuilderService customUserEventBuilderService = (CustomUserEventBuilderService) serviceArg;
        Bid bid = (Bid) bidArg;
        // The link handler comes from the call argument, not from
        // nativeParams.externalLinkHandler.
        AdRenderer externalLinkHandler = (AdRenderer) linkHandlerArg;
        // Only the bid's markup reaches the renderer; its price, win URL and ext are not read
        // here.
        String adm = bid.adm;
        NativeAdViewProvider nativeAdViewProvider = nativeParams.nativeAdViewProvider;
        // The transformer is read from the static ImpressionTracking field on every call.
        Function1 impressionTrackingUrlTransformer = (Function1) ImpressionTracking.urlTransformer;
        return new NativeAdViewRenderer(context, customUserEventBuilderService, adm, nativeAdViewProvider, viewVisibilityTracker,
                externalLinkHandler, impressionTrackingUrlTransformer);
    }

    public NativeAdViewFactory(NativeBannerAdView.NativeAdParams nativeParams, AdRendererAdapter viewVisibilityTracker) {
        // The 4 passed to Lambda records the arity that q takes.
        super(4);
        this.nativeParams = nativeParams;
        this.viewVisibilityTracker = viewVisibilityTracker;
    }
}
