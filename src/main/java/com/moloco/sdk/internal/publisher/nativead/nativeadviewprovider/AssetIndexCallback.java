/*
 * Turns a one-argument callback into a no-argument action: each invoke reads the stored asset's id
 * at that moment, boxes it as an Integer, passes it to callback and returns Unit.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.AdImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AssetIndexCallback extends Lambda implements Function0 {
    public final AdImageKt asset;
    public final Function1<Integer, Unit> callback;

    public AssetIndexCallback(Function1<? super Integer, Unit> callback, AdImageKt asset) {
        super(0);
        // The cast is unchecked, but invoke only ever passes an Integer through it.
        this.callback = (Function1<Integer, Unit>) callback;
        this.asset = asset;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(Integer.valueOf(asset.id));
        return Unit.INSTANCE;
    }
}
