/*
 * Builds the text-only native-ad requirements as a no-argument function wrapped by
 * NativeAdRequirementDefaults.textRequirements. Unlike the image and video sets it adds no media
 * asset, only the six common ones. They are keyed by asset id in insertion order and paired with
 * the default event-tracker list.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.KotlinUtils;
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import n.y.l_2;

public final class TextRequirementsFactory extends Lambda implements Function0 {
    public static final TextRequirementsFactory INSTANCE = new TextRequirementsFactory();

    @Override
    public Object invoke() {
        List eventTrackers = NativeAdRequirementDefaults.getEventTrackers();
        // Passing mask 1 overrides each false argument, leaving title, phone and icon required and
        // the other three optional.
        Iterable assets = l_2.I(new NativeAdOrtbRequestRequirements.Requirements.Asset[]{NativeAdRequirementDefaults.createTitleAsset(false, 1), NativeAdRequirementDefaults.createDownloadsAsset(false, 1), NativeAdRequirementDefaults.createPhoneAsset(false, 1), NativeAdRequirementDefaults.createIconAsset(false, 1), NativeAdRequirementDefaults.createPriceAsset(false, 1), NativeAdRequirementDefaults.createSalePriceAsset(false, 1)});
        int capacity = KotlinUtils.mapCapacity(KotlinUtils.collectionSizeOrDefault(assets, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map linkedHashMap = new LinkedHashMap(capacity);
        for (Object asset : assets) {
            // A repeated id would overwrite the earlier asset's value while keeping its original
            // position.
            linkedHashMap.put(Integer.valueOf(((NativeAdOrtbRequestRequirements.Requirements.Asset) asset).getId()), asset);
        }
        return new NativeAdOrtbRequestRequirements.Requirements(linkedHashMap, eventTrackers);
    }

    public TextRequirementsFactory() {
        super(0);
    }
}
