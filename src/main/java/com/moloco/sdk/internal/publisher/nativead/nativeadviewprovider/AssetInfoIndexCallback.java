/*
 * Turns a one-argument callback into a no-argument action: each invoke reads assetInfo.id at that
 * moment, boxes it as an Integer, hands it to callback and returns Unit.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.AdImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AssetInfoIndexCallback extends Lambda implements Function0 {
    public final AdImageKt.AdImageSource assetInfo;
    public final Function1<Integer, Unit> callback;

    public AssetInfoIndexCallback(Function1<? super Integer, Unit> callback, AdImageKt.AdImageSource assetInfo) {
        super(0);
        // The cast is unchecked, but only Integer values reach callback, from Integer.valueOf in
        // invoke.
        this.callback = (Function1<Integer, Unit>) callback;
        this.assetInfo = assetInfo;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(Integer.valueOf(assetInfo.id));
        return Unit.INSTANCE;
    }
}
