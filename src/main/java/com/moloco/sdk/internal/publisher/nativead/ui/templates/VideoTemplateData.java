/*
 * Holds everything the video native template shows. The title, body, icon, rating, CTA and
 * ad-level callbacks go to NativeTemplateParams, and a VideoAsset carries the VAST view model and
 * the video's own click handler. NativeMediumContent reads the asset when drawing the video.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdViewModel;

import n.Unit;
import n.e0.b.Function0;
import n.e0.c.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data to show video template.
 */
public final class VideoTemplateData extends com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateParams {
    @NotNull
    public final VideoTemplateData.VideoAsset video;

    public VideoTemplateData(@NotNull final VideoTemplateData.VideoAsset video, @NotNull final NativeTemplateParams.Text title,
            @Nullable final NativeTemplateParams.Text body, @NotNull final NativeTemplateParams.Icon icon,
            @Nullable final NativeTemplateParams.Rating rating, @NotNull final NativeTemplateParams.CallToAction cta,
            @Nullable final Function0<Unit> onClick, @Nullable final Function0<Unit> onImpression) {
        // The parent constructor runs before the null checks below, so it receives the arguments
        // unchecked. Only body, rating, onClick and onImpression may be null.
        super(title, body, icon, rating, cta, onClick, onImpression);
        Intrinsics.checkNotNullParameter(video, "video");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(cta, "cta");
        this.video = video;
    }

    /**
     * Pairs the renderer's view model with the handler used for the video area. The same handler
     * serves every VAST click action.
     */
    public static final class VideoAsset {
        @NotNull
        public final VastAdViewModel viewModel;
        @Nullable
        public final Function0<Unit> onClick;

        public VideoAsset(@NotNull final VastAdViewModel vastAdViewModel, @Nullable final Function0<Unit> onClick) {
            Intrinsics.checkNotNullParameter(vastAdViewModel, "vastAdViewModel");
            this.viewModel = vastAdViewModel;
            // onClick may be null, so the video can be shown without its own click handler.
            this.onClick = onClick;
        }
    }
}
