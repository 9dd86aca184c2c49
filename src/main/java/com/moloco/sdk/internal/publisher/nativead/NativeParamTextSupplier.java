/*
 * Provides a zero-argument supplier that returns the captured MediationNativeAd's adMarkup. The
 * field is read at each call, not at construction, so later assignments to it are seen.
 */
package com.moloco.sdk.internal.publisher.nativead;

import n.e0.b.Function0;
import n.e0.c.Lambda;

public final class NativeParamTextSupplier extends Lambda implements Function0 {
    public final MediationNativeAd mediationNativeAd;

    @Override
    public Object invoke() {
        return mediationNativeAd.adMarkup;
    }

    public NativeParamTextSupplier(MediationNativeAd mediationNativeAd) {
        super(0);
        this.mediationNativeAd = mediationNativeAd;
    }
}
