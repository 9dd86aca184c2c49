/*
 * Picks the countdown button lambda for the current ad part and feeds it the ad view model's
 * go-next state. That state is collected as Compose state and mapped to a delay in seconds,
 * whether a countdown is active and whether the part is skippable. The button's finish, click and
 * render callbacks all call back into the view model.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.LifecycleAwareAdCountdownButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

import i.h.b.m1.f

/** Renders the "Go to next part" button for [CompanionAdPart] and [NoAdPart]. */
@Composable
internal fun f.CompanionOrNoAdPartGoNextButton(
    adVM: AdViewModel,
    isLastAdPart: Boolean,
    adSkipCountdownButton: (@Composable (f, secondsUntilSkipAvailable: Int, isAdSkipAvailable: Boolean, isAdSkippable: Boolean, onSkipCountdownFinished: () -> Unit, onAdSkipCountdownButtonRendered: (CustomUserEventBuilderService.UserInteraction.Button) -> Unit) -> Unit)?,
    adCloseCountdownButton: (@Composable (f, secondsUntilSkipAvailable: Int, isAdSkipAvailable: Boolean, isAdSkippable: Boolean, onSkipCountdownFinished: () -> Unit, onAdSkipCountdownButtonRendered: (CustomUserEventBuilderService.UserInteraction.Button) -> Unit) -> Unit)?,
) {
    // The last part gets the close button and every other part gets the skip button; if the chosen
    // lambda is null, nothing is rendered.
    val adCountDownButtonComposable = if (isLastAdPart) adCloseCountdownButton else adSkipCountdownButton
    adCountDownButtonComposable?.let {
        val goNextActionInfo = adVM.goNextAction.collectAsState()
        // NotAvailable turns the countdown off; RequiresDelay and Available both count as active,
        // but only Available marks the part as skippable.
        val isCountDownActive = goNextActionInfo.value != AdViewModel.GoNextAction.NotAvailable
        LifecycleAwareAdCountdownButton(
            secondsUntilSkipAvailable = goNextActionInfo.value.let {
                // Only RequiresDelay carries a delay: for example, RequiresDelay with 5 seconds
                // passes 5, and any other state passes 0.
                when (it) {
                    is AdViewModel.GoNextAction.RequiresDelay -> it.seconds
                    else -> 0
                }
            },
            isAdSkipAvailable = isCountDownActive,
            isAdSkippable = goNextActionInfo.value is AdViewModel.GoNextAction.Available,
            onSkipCountdownFinished = adVM::onGoNextActionDelayPassed,
            onAdSkipCountdownButtonClicked = adVM::onGoNextAction,
            onAdSkipCountdownButtonRendered = adVM::onButtonRendered,
            adSkipCountdownButton = adCountDownButtonComposable,
        )
    }
}
