/*
 * No-argument action that calls callback with a null Integer and returns Unit, so any callback
 * stored here must accept null.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullIndexCallback extends Lambda implements Function0 {
    public final Function1<Integer, Unit> callback;

    public NullIndexCallback(Function1<? super Integer, Unit> callback) {
        super(0);
        this.callback = (Function1<Integer, Unit>) callback;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(null);
        return Unit.INSTANCE;
    }
}
