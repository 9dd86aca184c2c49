/*
 * Builds the default event-tracker list, a single EventTracker made from 1 and a one-element list
 * of 1, as a no-argument function that NativeAdRequirementDefaults wraps in its eventTrackers
 * field.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.KotlinUtils;
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EventTrackersFactory extends Lambda implements Function0 {
    public static final EventTrackersFactory INSTANCE = new EventTrackersFactory();

    @Override
    public Object invoke() {
        return KotlinUtils.listOf(new NativeAdOrtbRequestRequirements.Requirements.EventTracker(1,
                KotlinUtils.listOf(1)));
    }

    public EventTrackersFactory() {
        super(0);
    }
}
