package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.CountdownButtonPart
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.DEFAULT_AD_BUTTON_PADDING
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.DEFAULT_BUTTON_DP_SIZE
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.DEFAULT_FONT_SIZE
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.DEFAULT_ICON_BUTTON_BACKGROUND_COLOR
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.DEFAULT_ICON_BUTTON_BACKGROUND_SHAPE
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.adCountdownButton
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

import i.h.b.m1.f
import i.h.b.m1.q0
import i.h.c.i_2
import i.h.f.a
import i.h.f.o.o0
import i.h.f.o.y0.c

/** Default icon part shown on the skip button once the countdown is over. */
@Composable
fun adSkipAfterCountdownIcon(
    icon: c = painterResource(R.drawable.ic_round_skip_next_24),
    size: Long = DEFAULT_BUTTON_DP_SIZE,
    shape: o0 = DEFAULT_ICON_BUTTON_BACKGROUND_SHAPE,
    color: Long = DEFAULT_ICON_BUTTON_BACKGROUND_COLOR,
): CountdownButtonPart = CountdownButtonPart.IconButton(
    imageVector = icon,
    contentDescription = "Skip",
    size = size,
    shape = shape,
    color = color,
)

/**
 * Default ad skip countdown button composable lambda with default arguments.
 */
@Composable
fun defaultAdSkipCountdownButton(
    modifier: a = a,
    padding: q0 = j(DEFAULT_AD_BUTTON_PADDING),
    containerColor: Long = i_2.current.value,
    size: Long = DEFAULT_BUTTON_DP_SIZE,
    fontSize: Long = DEFAULT_FONT_SIZE,
    enabled: Boolean = true,
    part: CountdownButtonPart = adSkipAfterCountdownIcon(),
    onClick: (() -> Unit)? = null,
): @Composable (f, Int, Boolean, Boolean, () -> Unit, (CustomUserEventBuilderService.UserInteraction.Button) -> Unit) -> Unit =
    adCountdownButton(
        modifier = modifier,
        padding = padding,
        containerColor = containerColor,
        size = size,
        fontSize = fontSize,
        enabled = enabled,
        part = part,
        buttonType = CustomUserEventBuilderService.UserInteraction.Button.ButtonType.SKIP,
        onClick = onClick,
    )
