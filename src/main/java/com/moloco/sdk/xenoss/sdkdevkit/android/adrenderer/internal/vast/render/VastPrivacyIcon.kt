/*
 * Contract for a destroyable privacy icon: callers observe the prepared resource as state and
 * report display and click events back.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Destroyable
import kotlinx.coroutines.flow.StateFlow

internal interface VastPrivacyIcon : Destroyable {
    val vastPrivacyIcon: StateFlow<PreparedVastResource?>
    fun onVastPrivacyIconDisplayed()
    fun onVastPrivacyIconClick()
}
