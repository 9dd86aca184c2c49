package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import n.e0.c.q_2;
import n.w;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Template for a medium native ad
 *
 * @property mainImage The main image of the native ad
 * @property title The title of the native ad
 * @property description The description of the native ad
 * @property icon The icon of the native ad
 * @property rating The rating of the native ad
 * @property cta The call to action of the native ad
 * @property onClick The click listener of the native ad
 * @property onSecondaryClick The secondary click listener of the native ad
 */
public final class MediumTemplate extends NativeTemplateParams {

    /**
     * The only field this class adds to NativeTemplateParams; MainImageContent reads it.
     */
    @NotNull
    public final NativeTemplateParams.IconData mainImage;

    /**
     * description, rating, onClick and onSecondaryClick may be null and are not checked. Java runs
     * super(...) first, so the checks on title, icon and cta run only after NativeTemplateParams
     * has received them.
     */
    public MediumTemplate(@NotNull NativeTemplateParams.IconData mainImage, @NotNull NativeTemplateParams.LabelData title, @Nullable NativeTemplateParams.LabelData description, @NotNull NativeTemplateParams.IconData icon, @Nullable NativeTemplateParams.RatingData rating, @NotNull NativeTemplateParams.CtaData cta, @Nullable n.e0.b.a<w> onClick, @Nullable n.e0.b.a<w> onSecondaryClick) {
        super(title, description, icon, rating, cta, onClick, onSecondaryClick);
        q_2.g(mainImage, "mainImage");
        q_2.g(title, "title");
        q_2.g(icon, "icon");
        q_2.g(cta, "cta");
        this.mainImage = mainImage;
    }
}
