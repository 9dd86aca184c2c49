/*
 * Provides a one-argument function object whose shared instance wraps each VastAdShowListener it
 * receives in a new NativeAdShowListenerWrapper. NativeBannerAdView passes it to BannerImpl.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener;

import n.e0.b.Function1;
import n.e0.c.o_2;

public final class NativeBannerShowListenerFactory extends o_2 implements Function1 {
    public static final NativeBannerShowListenerFactory INSTANCE = new NativeBannerShowListenerFactory();

    @Override
    public Object invoke(Object listener) {
        VastAdShowListener vastAdShowListener = (VastAdShowListener) listener;
        return new NativeAdShowListenerWrapper(vastAdShowListener);
    }

    public NativeBannerShowListenerFactory() {
        // Passes arity 1, NativeAdMarker as owner, and a method name with its JVM descriptor from
        // VastAdShowListener to NativeAdShowListener, plus the flag 1.
        super(1, NativeAdMarker.class, "createNativeBannerAdShowListener",
                "createNativeBannerAdShowListener(Lcom/moloco/sdk/xenoss/sdkdevkit/android/adrenderer/VastAdShowListener;)Lcom/moloco/sdk/xenoss/sdkdevkit/android/adrenderer/NativeAdShowListener;",
                1);
    }
}
