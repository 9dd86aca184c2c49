/*
 * Builds the image flavour of native-ad requirements as a no-argument function that
 * NativeAdRequirementDefaults.imageRequirements wraps. It collects the common assets from the
 * default builders plus a required image asset. It keys them by asset id in a LinkedHashMap so
 * insertion order is kept, and pairs the map with the default event-tracker list.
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

public final class ImageRequirementsFactory extends Lambda implements Function0 {
    public static final ImageRequirementsFactory INSTANCE = new ImageRequirementsFactory();

    @Override
    public Object invoke() {
        List eventTrackers = NativeAdRequirementDefaults.getEventTrackers();
        // Mask 1 makes title, phone and icon required and downloads, price and sale price
        // optional, whatever the false argument says.
        Iterable assets = l_2.I(new NativeAdOrtbRequestRequirements.Requirements.Asset[]{NativeAdRequirementDefaults.createTitleAsset(false, 1), NativeAdRequirementDefaults.createDownloadsAsset(false, 1), NativeAdRequirementDefaults.createPhoneAsset(false, 1), NativeAdRequirementDefaults.createIconAsset(false, 1), new NativeAdOrtbRequestRequirements.Requirements.Asset.Image(1, true, 3), NativeAdRequirementDefaults.createPriceAsset(false, 1), NativeAdRequirementDefaults.createSalePriceAsset(false, 1)});
        int capacity = KotlinUtils.mapCapacity(KotlinUtils.collectionSizeOrDefault(assets, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map linkedHashMap = new LinkedHashMap(capacity);
        for (Object asset : assets) {
            linkedHashMap.put(Integer.valueOf(((NativeAdOrtbRequestRequirements.Requirements.Asset) asset).getId()), asset);
        }
        return new NativeAdOrtbRequestRequirements.Requirements(linkedHashMap, eventTrackers);
    }

    public ImageRequirementsFactory() {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
    }
}
