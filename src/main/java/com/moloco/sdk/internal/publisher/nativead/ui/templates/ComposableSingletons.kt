/*
 * Builds one set of ready-made lambdas for each native ad template: NativeMedium, NativeContainer,
 * NativeMediumImage, NativeSmall and NativeMediumVideo. Each lambda is wrapped once by d2.k with a
 * fixed integer key and false, cast to a plain function type and stored as a val in a nested
 * object, so it is created when that object is first accessed. When called, a lambda first tests
 * bits of its changed argument and may return early. Otherwise it calls its template with
 * hard-coded sample text, images, a 4-of-5 rating and empty callbacks. The NativeMedium and
 * NativeContainer outer lambdas read the lambda_1 of the same object when they run.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PreparedVastResource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ValueWrapper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService.UserInteraction
import i.h.b.m1.b1
import i.h.b.m1.i_2
import i.h.c.b0
import i.h.e.d2
import i.h.e.g_2
import i.h.f.h_2
import p.a.u2.k0
import p.a.u2.x0
import p.a.u2.z0

/**
 * Holds no mutable state of its own: every member of every nested object is a val assigned once.
 */
internal object ComposableSingletons {

    internal object NativeMediumKt {
        /**
         * Mask 0x51 keeps bits 0, 4 and 6 of changed, and the early return needs exactly bit 4
         * among them. For example, changed = 16 gives 16 and may return, while changed = 17 gives
         * 17 and falls through to b0.b. The composer!! check runs only when the mask matches,
         * because && short-circuits.
         */
        internal val lambda_1 = d2.k(
            1227132777,
            false,
        ) content@{ _: i_2, composer: g_2?, changed: Int ->
            // Skip when nothing changed and the composer allows skipping.
            if ((changed and 0x51) == 16 && composer!!.p()) {
                composer.w()
                return@content
            }

            // Passes one fixed string and null, zero or false for every other slot before the
            // composer. This lambda is what lambda_2 below hands to NativeMedium as content.
            b0.b("content", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 0, 65534)
        } as (i_2, g_2?, Int) -> Unit

        /**
         * Mask 0xB keeps bits 0, 1 and 3. Both changed = 2 and changed = 6 give 2 and may take the
         * early return, while changed = 3 gives 3 and renders.
         */
        internal val lambda_2 = d2.k(
            -432039522,
            false,
        ) content@{ composer: g_2?, changed: Int ->
            // Skip when nothing changed and the composer allows skipping.
            if ((changed and 0xB) == 2 && composer!!.p()) {
                composer.w()
                return@content
            }
            // All click, visibility and activity callbacks are empty, so taps on title, image,
            // rating or CTA have no effect here. The 390 and 0 are passed as given.
            NativeMedium(
                modifier = b1.i(h_2.a.b, 300, 250),
                NativeTemplateBaseData(
                    title = NativeTemplateBaseData.TextField(text = "Sample App Title", onClick = {}),
                    sponsored = NativeTemplateBaseData.TextField(text = "Example Studio", onClick = {}),
                    image = NativeTemplateBaseData.Image(
                        url = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s",
                        onClick = {},
                    ),
                    rating = NativeTemplateBaseData.Rating(value = 4f, maxStars = 5, onClick = {}),
                    cta = NativeTemplateBaseData.CTA(text = "Download Now", onClick = {}),
                    onVisibility = {},
                    onActivity = {},
                ),
                content = lambda_1,
                composer,
                390,
                0,
            )
        } as (g_2?, Int) -> Unit
    }

    /**
     * The suppression covers the underscore names below. Backticks do not change an identifier, so
     * `lambda_1` is the same name as lambda_1.
     */
    @Suppress("ktlint:standard:property-naming")
    internal object NativeContainerKt {
        internal val `lambda_1` = d2.k(
            -1942866227,
            false,
        ) content@{ _: i_2, _: Boolean, composer: g_2?, changed: Int ->
            // Skip when nothing changed and the composer allows skipping.
            if ((changed and 0x281) == 0x80 && composer!!.p()) {
                composer.w()
                return@content
            }

            // The two calls differ only in their string and run one after the other with identical
            // trailing arguments.
            b0.b("adfd as aass asdsa dasd asasd a ds asd s", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 0, 65534)
            b0.b("adfd ", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 0, 65534)
        } as (i_2, Boolean, g_2?, Int) -> Unit

        internal val `lambda_2` = d2.k(
            -1922651696,
            false,
        ) content@{ composer: g_2?, changed: Int ->
            // Skip when nothing changed and the composer allows skipping.
            if ((changed and 0xB) == 0x2 && composer!!.p()) {
                composer.w()
                return@content
            }
            // Arguments are positional: null, true, two empty lambdas, then this object's
            // lambda_1, whose ignored Boolean parameter lines up with the Boolean the callee
            // supplies to content. The values 0x6DB0 and 0x1 are passed unchanged.
            NativeContainer(
                null,
                true,
                {},
                {},
                `lambda_1`,
                composer,
                0x6DB0,
                0x1,
            )
        } as (g_2?, Int) -> Unit
    }

    @Suppress("ktlint:standard:property-naming")
    internal object NativeMediumImageKt {
        internal val `lambda_1` = d2.k(
            1289358854,
            false,
        ) content@{ composer: g_2?, changed: Int ->
            // Skip when nothing changed and the composer allows skipping.
            if ((changed and 0xB) == 0x2 && composer!!.p()) {
                composer.w()
                return@content
            }
            // Unlike NativeMedium, this uses NativeMediumImageData, which carries both a large
            // image and a separate icon, and it passes no content lambda.
            NativeMediumImage(
                modifier = b1.i(h_2.a.b, 300, 250),
                NativeMediumImageData(
                    image = NativeTemplateBaseData.Image(
                        url = "https://cdn.pixabay.com/photo/2018/04/22/12/27/butterfly-3340921_1280.png",
                        onClick = {},
                    ),
                    title = NativeTemplateBaseData.TextField(text = "Sample App Title", onClick = {}),
                    sponsored = NativeTemplateBaseData.TextField(text = "Example Studio", onClick = {}),
                    icon = NativeTemplateBaseData.Image(
                        url = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s",
                        onClick = {},
                    ),
                    rating = NativeTemplateBaseData.Rating(value = 4f, maxStars = 5, onClick = {}),
                    cta = NativeTemplateBaseData.CTA(text = "Download Now", onClick = {}),
                    onVisibility = {},
                    onActivity = {},
                ),
                composer,
                6,
                0,
            )
        } as (g_2?, Int) -> Unit
    }

    @Suppress("ktlint:standard:property-naming")
    internal object NativeSmallKt {
        internal val `lambda_1` = d2.k(
            -680307132,
            false,
        ) content@{ composer: g_2?, changed: Int ->
            // Skip when nothing changed and the composer allows skipping.
            if ((changed and 0xB) == 0x2 && composer!!.p()) {
                composer.w()
                return@content
            }
            // Same sample NativeTemplateBaseData as NativeMedium, but it passes 320 and 100 to
            // b1.i instead of 300 and 250, and no content lambda.
            NativeSmall(
                modifier = b1.i(h_2.a.b, 320, 100),
                NativeTemplateBaseData(
                    title = NativeTemplateBaseData.TextField(text = "Sample App Title", onClick = {}),
                    sponsored = NativeTemplateBaseData.TextField(text = "Example Studio", onClick = {}),
                    image = NativeTemplateBaseData.Image(
                        url = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s",
                        onClick = {},
                    ),
                    rating = NativeTemplateBaseData.Rating(value = 4f, maxStars = 5, onClick = {}),
                    cta = NativeTemplateBaseData.CTA(text = "Download Now", onClick = {}),
                    onVisibility = {},
                    onActivity = {},
                ),
                composer,
                6,
                0,
            )
        } as (g_2?, Int) -> Unit
    }

    @Suppress("ktlint:standard:property-naming")
    internal object NativeMediumVideoKt {
        internal val `lambda_1` = d2.k(
            -1377693754,
            false,
        ) content@{ composer: g_2?, changed: Int ->
            // Skip when nothing changed and the composer allows skipping.
            if ((changed and 0xB) == 0x2 && composer!!.p()) {
                composer.w()
                return@content
            }
            // The video field wraps a hand-built AdViewModel plus an empty lambda. The other
            // fields repeat the same sample values used by the other templates, and 0x46 is passed
            // as given.
            NativeMediumVideo(
                modifier = b1.i(h_2.a.b, 300, 250),
                NativeMediumVideoData(
                    video = NativeMediumVideoData.Video(
                        object : AdViewModel {
                            // onReplay does nothing, and canReplay starts false with no code here
                            // changing it.
                            override fun onReplay() {}
                            override val canReplay: x0<Boolean> = z0.a(false)

                            override fun onButtonRendered(button: UserInteraction.Button) {
                            }

                            override fun onButtonUnRendered(buttonType: UserInteraction.Button.ButtonType) {
                            }

                            // As a getter, this evaluates z0.a anew on every read, unlike the
                            // neighbouring vals, which are set once when the object is built.
                            override val goNextAction: x0<AdViewModel.GoNextAction>
                                get() = z0.a<AdViewModel.GoNextAction>(AdViewModel.GoNextAction.NotAvailable)
                            // CTA is reported as available from the start, even though onCTA below
                            // ignores the call.
                            override val ctaAvailable: x0<Boolean> = z0.a(true)
                            // The only ad part is a single Linear part built once here. Nothing in
                            // this object writes to currentAdPart, so it never moves to another
                            // part.
                            override val currentAdPart: x0<AdViewModel.AdPart> = z0.a<AdViewModel.AdPart>(
                                AdViewModel.AdPart.Linear(
                                    viewModel = object : LinearViewModel {
                                        // Errors passed in are dropped, and uiString is neither
                                        // stored nor shown.
                                        override fun onError(uiString: String?) {
                                        }

                                        override val videoUri: String =
                                            "https://file-examples.com/storage/fee472ce6e64b122ba0c8b3/2017/04/file_example_MP4_640_3MG.mp4"
                                        // The start offset is zero milliseconds, wrapped in
                                        // ValueWrapper.
                                        override val startFromMillis: k0<ValueWrapper<Long>> =
                                            z0.a<ValueWrapper<Long>>(ValueWrapper(0L))
                                        // Starts muted. onMuteChange below discards its argument,
                                        // so this object never records a change.
                                        override val mute: k0<Boolean> = z0.a(true)
                                        override fun onMuteChange(mute: Boolean) {
                                        }

                                        // Null means no skip delay is supplied, and the privacy
                                        // icon below is null too, so no icon resource is offered.
                                        override val canSkipAfterSeconds: k0<Int?> = z0.a<Int?>(null)
                                        override val vastPrivacyIcon: k0<PreparedVastResource?> =
                                            z0.a<PreparedVastResource?>(null)
                                        // Always returns true, while the Linear part itself is
                                        // built with asClickableByUser = false. The two flags are
                                        // independent inputs to the renderer.
                                        override val hasClickThrough: Boolean
                                            get() = true

                                        // Like onError, every callback from here to the end of
                                        // this view model has an empty body, so rendering,
                                        // progress, playing, skip, privacy-icon, destroy and
                                        // click-through reports go nowhere.
                                        override fun onButtonRendered(button: UserInteraction.Button) {
                                        }

                                        override fun onButtonUnRendered(buttonType: UserInteraction.Button.ButtonType) {
                                        }

                                        override fun onDisplayStarted() {
                                        }

                                        override fun onProgress(progress: PlaybackProgress) {
                                        }

                                        override fun onIsPlaying(isPlaying: Boolean) {}

                                        override fun onSkip() {}
                                        override fun onVastPrivacyIconDisplayed() {}
                                        override fun onVastPrivacyIconClick() {}
                                        override fun destroy() {}
                                        override fun onClickThrough(position: UserInteraction.Position) {}
                                    },
                                    asClickableByUser = false,
                                )
                            )

                            // The outer view model's CTA and go-next handlers are empty as well,
                            // so pressing the CTA or reaching the next step changes no state here.
                            override fun onCTA() {
                            }

                            override fun onGoNextAction() {
                            }

                            override fun onGoNextActionDelayPassed() {
                            }
                        },
                        {},
                    ),
                    image = NativeTemplateBaseData.Image(
                        url = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s",
                        onClick = {},
                    ),
                    title = NativeTemplateBaseData.TextField(text = "Sample App Title", onClick = {}),
                    sponsored = NativeTemplateBaseData.TextField(text = "Example Studio", onClick = {}),
                    rating = NativeTemplateBaseData.Rating(value = 4f, maxStars = 5, onClick = {}),
                    cta = NativeTemplateBaseData.CTA(text = "Download Now", onClick = {}),
                    onVisibility = {},
                    onActivity = {},
                ),
                composer,
                0x46,
                0,
            )
        } as (g_2?, Int) -> Unit
    }
}
