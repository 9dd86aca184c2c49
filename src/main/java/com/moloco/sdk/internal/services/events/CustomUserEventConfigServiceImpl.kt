/*
 * Holds the current user event settings in one config object and answers each getter from it. The
 * `configure` method swaps in a whole new object, so every getter reflects
 * `defaultUserEventConfig` until `configure` is first called.
 */
package com.moloco.sdk.internal.services.events

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventConfigService

class CustomUserEventConfigServiceImpl : CustomUserEventConfigService {
    private var config = defaultUserEventConfig

    override fun applicationBackgroundUrl(): String {
        return config.appBackgroundUrl
    }

    override fun applicationForegroundUrl(): String {
        return config.appForegroundUrl
    }

    override fun configure(
        eventReportingEnabled: Boolean,
        userTrackingEnabled: Boolean,
        appForegroundUrl: String,
        appBackgroundUrl: String
    ) {
        // Builds a fresh `UserEventConfig` instead of editing fields, so all four values are
        // replaced together in one assignment.
        config = UserEventConfig(
            eventReportingEnabled,
            userTrackingEnabled,
            appForegroundUrl,
            appBackgroundUrl
        )
    }

    override fun isCustomUserEventReportingEnabled(): Boolean {
        return config.eventReportingEnabled
    }

    override fun isUserTrackingEnabled(): Boolean {
        return config.userTrackingEnabled
    }
}
