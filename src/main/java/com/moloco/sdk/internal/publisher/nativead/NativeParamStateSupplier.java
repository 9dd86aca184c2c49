package com.moloco.sdk.internal.publisher.nativead;

import n.e0.b.Function0;
import n.e0.c.Lambda;

public final class NativeParamStateSupplier extends Lambda implements Function0 {
    public final MediationNativeAd nativeParams;

    @Override
    public Object invoke() {
        return nativeParams.bidExt;
    }

    public NativeParamStateSupplier(MediationNativeAd nativeParams) {
        super(0);
        this.nativeParams = nativeParams;
    }
}
