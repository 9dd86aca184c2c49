/*
 * Holds the shared defaults for native-ad request requirements: lazily wrapped event-tracker,
 * text, image and video requirement sets, each built by its factory's INSTANCE, plus builders for
 * the common assets. The factories call these builders and getEventTrackers, so every requirement
 * set carries the list the eventTrackers field yields. Each builder takes a required flag and a
 * mask, and when bit 0 is set the flag is overwritten with a fixed per-asset value.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.KotlinUtils;
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements;

import java.util.List;

import kotlin.Lazy;
import org.jetbrains.annotations.NotNull;

public final class NativeAdRequirementDefaults {

    @NotNull
    public static final Lazy eventTrackers = KotlinUtils.lazy(EventTrackersFactory.INSTANCE);

    @NotNull
    public static final Lazy textRequirements = KotlinUtils.lazy(TextRequirementsFactory.INSTANCE);

    @NotNull
    public static final Lazy imageRequirements = KotlinUtils.lazy(ImageRequirementsFactory.INSTANCE);

    @NotNull
    public static final Lazy videoRequirements = KotlinUtils.lazy(VideoRequirementsFactory.INSTANCE);

    // Bit 0 of defaultsMask replaces the required argument with the asset's default flag.
    public static NativeAdOrtbRequestRequirements.Requirements.Asset.Data createPhoneAsset(boolean required, int defaultsMask) {
        // For example, createPhoneAsset(false, 1) gives 1 & 1 = 1, so required becomes true; with
        // mask 2, 2 & 1 = 0 and false is kept.
        if ((defaultsMask & 1) != 0) {
            required = true;
        }
        return new NativeAdOrtbRequestRequirements.Requirements.Asset.Data(8, required, 12, 100);
    }

    public static final List getEventTrackers() {
        // The Lazy holds an untyped value, so this cast relies on EventTrackersFactory returning a
        // List.
        return (List) eventTrackers.getValue();
    }

    public static NativeAdOrtbRequestRequirements.Requirements.Asset.Data createPriceAsset(boolean required, int defaultsMask) {
        // Unlike phone, icon and title, a set bit 0 makes price optional, as it also does for sale
        // price and downloads.
        if ((defaultsMask & 1) != 0) {
            required = false;
        }
        return new NativeAdOrtbRequestRequirements.Requirements.Asset.Data(6, required, 2, 150);
    }

    public static NativeAdOrtbRequestRequirements.Requirements.Asset.Image createIconAsset(boolean required, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            required = true;
        }
        return new NativeAdOrtbRequestRequirements.Requirements.Asset.Image(0, required, 1);
    }

    public static NativeAdOrtbRequestRequirements.Requirements.Asset.Data createSalePriceAsset(boolean required, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            required = false;
        }
        return new NativeAdOrtbRequestRequirements.Requirements.Asset.Data(7, required, 3, 5);
    }

    public static NativeAdOrtbRequestRequirements.Requirements.Asset.Data createDownloadsAsset(boolean required, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            required = false;
        }
        return new NativeAdOrtbRequestRequirements.Requirements.Asset.Data(5, required, 1, 25);
    }

    public static NativeAdOrtbRequestRequirements.Requirements.Asset.Title createTitleAsset(boolean required, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            required = true;
        }
        return new NativeAdOrtbRequestRequirements.Requirements.Asset.Title(4, required, 70);
    }
}
