/*
 * Composes the go-next button for the current part of a VAST ad. A linear part first gets a
 * countdown button driven by that part's own view model. The companion-or-no-part button is
 * composed afterwards in every case, with the ad-level view model. Both calls receive the same
 * skip and close button lambdas.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel.AdPart
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService.UserInteraction

@Composable
internal fun BoxScope.VastGoNextButton(
    adViewModel: AdViewModel,
    currentAdPart: AdPart?,
    adSkipCountdownButton: (@Composable BoxScope.(
        secondsLeft: Int,
        isSkipCountdownFinished: Boolean,
        canSkip: Boolean,
        onSkip: () -> Unit,
        onButtonRendered: ((UserInteraction.Button) -> Unit),
    ) -> Unit)?,
    adCloseCountdownButton: (@Composable BoxScope.(
        secondsLeft: Int,
        isSkipCountdownFinished: Boolean,
        canSkip: Boolean,
        onSkip: () -> Unit,
        onButtonRendered: ((UserInteraction.Button) -> Unit),
    ) -> Unit)?
) {
    if (currentAdPart is AdPart.Linear) {
        LinearGoNextButton(
            currentAdPart.viewModel,
            currentAdPart.isLastAdPart,
            adSkipCountdownButton,
            adCloseCountdownButton
        )
    }

    // With no current part, the isLastAdPart value passed here defaults to true.
    CompanionOrNoAdPartGoNextButton(
        adViewModel,
        currentAdPart?.isLastAdPart ?: true,
        adSkipCountdownButton,
        adCloseCountdownButton
    )
}
