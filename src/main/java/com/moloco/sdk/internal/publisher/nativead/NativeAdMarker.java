/*
 * Declares an empty public final class with no fields or methods.
 */
package com.moloco.sdk.internal.publisher.nativead;

public final class NativeAdMarker {}
