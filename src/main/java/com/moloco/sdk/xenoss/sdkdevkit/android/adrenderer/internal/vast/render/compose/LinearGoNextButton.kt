/*
 * Picks the countdown button for a linear ad part and feeds it the skip state. The last part gets
 * the close button and earlier parts get the skip button. The countdown comes from the view
 * model's canSkipAfterSeconds state, collected here so the button recomposes on each change. Skip
 * taps and render reports go back to that same view model.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService.UserInteraction

@Composable
internal fun BoxScope.LinearGoNextButton(
    linearVM: LinearViewModel,
    isLastAdPart: Boolean,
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
    ) -> Unit)?,
) {
    // The last ad part shows the close button, earlier parts the skip button.
    val goNextButton = if (isLastAdPart) adCloseCountdownButton else adSkipCountdownButton
    // When the chosen button lambda is null, nothing is drawn and the countdown state is never
    // collected.
    goNextButton?.let { skipCountdownButton ->
        val seconds by linearVM.canSkipAfterSeconds.collectAsState()
        // A null countdown gives secondsLeft 0, not finished and canSkip false; 3 gives 3, false,
        // true; 0 gives 0, true, true.
        val skipCountdownFinished = seconds?.let { it == 0 } ?: false
        val canSkip = seconds?.let { true } ?: false
        val onSkip: () -> Unit = {
            linearVM.onSkip()
        }
        skipCountdownButton(
            seconds ?: 0,
            skipCountdownFinished,
            canSkip,
            onSkip,
        ) { button ->
            linearVM.onButtonRendered(button)
        }
    }
}
