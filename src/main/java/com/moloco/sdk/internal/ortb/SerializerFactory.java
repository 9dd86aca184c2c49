/*
 * Provides a zero-argument function object whose shared instance builds a new
 * BidResponseParserImpl from the json value held in JsonConfig each time it is invoked.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.JsonConfig;

import n.e0.b.Function0;
import n.e0.c.Lambda;

public final class SerializerFactory extends Lambda implements Function0 {
    public static final SerializerFactory INSTANCE = new SerializerFactory();

    @Override
    public Object invoke() {
        return new BidResponseParserImpl((o.b.s.a) JsonConfig.json.getValue());
    }

    public SerializerFactory() {
        // The 0 passed to Lambda records the arity that matches Function0.
        super(0);
    }
}
