/*
 * Keeps the active UserEventConfig in memory. setConfig replaces it with a new immutable instance,
 * and the four getters each read one field from whichever instance is current. Until setConfig is
 * first called, the getters answer from the shared defaults object.
 */
package com.moloco.sdk.internal.services.events;

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventConfigService;

import n.e0.c.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of [UserEventConfigService] that stores config in memory.
 */
public final class UserEventConfigStore implements UserEventConfigService {
    @NotNull
    public UserEventConfig currentConfig = UserEventConfigDefaults.DEFAULT_CONFIG;

    @Override
    public void setConfig(boolean eventReportingEnabled, boolean userTrackingEnabled, @NotNull String appForegroundUrl, @NotNull String appBackgroundUrl) {
        // A null URL throws here, before the current config is replaced, so a failed call leaves
        // the previous config in effect.
        Intrinsics.checkNotNullParameter(appForegroundUrl, "appForegroundUrl");
        Intrinsics.checkNotNullParameter(appBackgroundUrl, "appBackgroundUrl");
        this.currentConfig = new UserEventConfig(eventReportingEnabled, userTrackingEnabled, appForegroundUrl, appBackgroundUrl);
    }

    @Override
    public boolean isUserTrackingEnabled() {
        return this.currentConfig.userTrackingEnabled;
    }

    @Override
    public boolean isEventReportingEnabled() {
        return this.currentConfig.eventReportingEnabled;
    }

    @Override
    @NotNull
    public String getAppForegroundUrl() {
        return this.currentConfig.appForegroundUrl;
    }

    @Override
    @NotNull
    public String getAppBackgroundUrl() {
        return this.currentConfig.appBackgroundUrl;
    }
}
