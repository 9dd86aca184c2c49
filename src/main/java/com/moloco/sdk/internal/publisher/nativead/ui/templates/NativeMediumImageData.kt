package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.CTA
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.Image
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.Rating
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.TextField

/**
 * NativeMediumImageData represents the data structure for the medium image native ad template.
 * It contains the necessary data fields for the main image, title, description, icon, CTA button, and more.
 *
 * @property mainImage The [Image] data for the main image displayed in the ad template.
 * @param title The [TextField] data for the title of the ad.
 * @param description The [TextField]? data for the description of the ad. Nullable if not provided.
 * @param icon The [Image] data for the ad icon.
 * @param rating The [Rating]? data for the ad rating. Nullable if not provided.
 * @param cta The [CTA] data for the CTA button and its associated functionality.
 * @param adOnClick The clickable function for the ad, if applicable.
 * @param privacyButtonOnClick The clickable function for the ad privacy button.
 */
internal class NativeMediumImageData constructor(
    val mainImage: Image,
    title: TextField,
    description: TextField?,
    icon: Image,
    rating: Rating?,
    cta: CTA,
    adOnClick: (() -> Unit)?,
    privacyButtonOnClick: (() -> Unit)?
) : NativeTemplateBaseData(
    title,
    description,
    icon,
    rating,
    cta,
    privacyButtonOnClick,
    adOnClick
)
