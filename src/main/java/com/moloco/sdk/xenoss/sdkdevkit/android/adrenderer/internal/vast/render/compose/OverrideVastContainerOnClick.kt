/*
 * Holds optional click handlers for linear, companion and DEC parts, each null by default.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

class OverrideVastContainerOnClick(
    val overrideLinearOnClick: (() -> Unit)? = null,
    val overrideCompanionOnClick: (() -> Unit)? = null,
    val overrideDECOnClick: (() -> Unit)? = null
)
