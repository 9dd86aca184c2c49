/*
 * Holds ad-type names used as extra keys and values by banner-as-native loaders.
 */
package com.mopub.nativeads;

public class AdType {
    public static final String BANNER = "Banner";
    public static final String NATIVE = "Native";

    public AdType() {
    }
}
