/*
 * Builds the video flavour of native-ad requirements as a no-argument function wrapped by
 * NativeAdRequirementDefaults.videoRequirements. It matches the image set except that a required
 * video asset takes the image asset's place in the list. Assets are keyed by id in insertion order
 * and paired with the default event-tracker list.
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

public final class VideoRequirementsFactory extends Lambda implements Function0 {
    public static final VideoRequirementsFactory INSTANCE = new VideoRequirementsFactory();

    @Override
    public Object invoke() {
        List eventTrackers = NativeAdRequirementDefaults.getEventTrackers();
        // The video asset is the only one built here directly; the other six come from the shared
        // builders with mask 1, so their required flags are the per-asset defaults.
        Iterable assets = l_2.I(new NativeAdOrtbRequestRequirements.Requirements.Asset[]{NativeAdRequirementDefaults.createTitleAsset(false, 1), NativeAdRequirementDefaults.createDownloadsAsset(false, 1), NativeAdRequirementDefaults.createPhoneAsset(false, 1), NativeAdRequirementDefaults.createIconAsset(false, 1), new NativeAdOrtbRequestRequirements.Requirements.Asset.Video(3, true), NativeAdRequirementDefaults.createPriceAsset(false, 1), NativeAdRequirementDefaults.createSalePriceAsset(false, 1)});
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

    public VideoRequirementsFactory() {
        super(0);
    }
}
