/*
 * Fills the middle slot of NativeMedium with a VAST video player, which makes this the video
 * variant of the medium template. The player stretches to full width and, through weight, takes
 * the column height the header and CTA leave. Every click path on the video goes to the single
 * data.video.onClick callback: the modifier click and the click-through, click-tracking and
 * exit-application overrides.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.clickable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.OverrideVastContainerOnClick
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastRenderer

/**
 * Medium native ad template that renders a VAST video creative between the header and the CTA button.
 */
@Composable
internal fun NativeMediumVideo(
    modifier: Modifier = Modifier,
    data: NativeMediumVideoData
) {
    NativeMedium(
        data = data,
        modifier = modifier
    ) {
        // The horizontal inset matches the header row's 19 dp, and 6 dp more is added above and
        // below the player.
        VastRenderer(
            vastAdViewModel = data.video.vastAdViewModel,
            modifier = Modifier
                .padding(horizontal = NativeMediumContentHorizontalPadding, vertical = 6.dp)
                .weight(1f)
                .fillMaxWidth()
                .clickable(data.video.onClick),
            backgroundColor = Color.Black,
            vastContainerOnClickOverride = OverrideVastContainerOnClick(
                onClickThrough = data.video.onClick,
                onClickTracking = data.video.onClick,
                onAdExitApplication = data.video.onClick,
            ),
        )
    }
}

@Preview
@Composable
private fun NativeMediumVideoPreview() {
    MaterialTheme {
    }
}
