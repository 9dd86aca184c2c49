/*
 * Wraps one controller per playlist entry, so code holding a PlaylistItem can use an exhaustive
 * when to tell linear, companion and DEC entries apart.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.DECController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearController

internal sealed class PlaylistItem {

    class Linear(val linear: LinearController) : PlaylistItem()

    class Companion(val companion: CompanionController) : PlaylistItem()

    class DEC(val dec: DECController) : PlaylistItem()

}
