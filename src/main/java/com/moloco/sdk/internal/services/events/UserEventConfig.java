/*
 * Holds one immutable snapshot of the event tracking settings: two flags and two report URLs, all
 * fixed in the constructor. equals, hashCode and toString compare, hash and print by exactly these
 * four values, so two instances built from the same arguments behave as equal in comparisons and
 * as map keys.
 */
package com.moloco.sdk.internal.services.events;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data class representing the user event tracking configuration.
 *
 * This class is immutable.
 *
 * @param eventReportingEnabled Whether event reporting is enabled
 * @param userTrackingEnabled Whether user tracking is enabled
 * @param appForegroundUrl URL for app foreground reporting
 * @param appBackgroundUrl URL for app background reporting
 */
public final class UserEventConfig {
    public final boolean eventReportingEnabled;
    public final boolean userTrackingEnabled;
    @NotNull
    public final String appForegroundUrl;
    @NotNull
    public final String appBackgroundUrl;

    /**
     * A null URL throws in Intrinsics.checkNotNullParameter before any field is set, which is what
     * lets hashCode call hashCode on both URLs without a null check.
     */
    public UserEventConfig(boolean eventReportingEnabled, boolean userTrackingEnabled, @NotNull String appForegroundUrl, @NotNull String appBackgroundUrl) {
        Intrinsics.checkNotNullParameter(appForegroundUrl, "appForegroundUrl");
        Intrinsics.checkNotNullParameter(appBackgroundUrl, "appBackgroundUrl");
        this.eventReportingEnabled = eventReportingEnabled;
        this.userTrackingEnabled = userTrackingEnabled;
        this.appForegroundUrl = appForegroundUrl;
        this.appBackgroundUrl = appBackgroundUrl;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserEventConfig)) {
            return false;
        }
        UserEventConfig userEventConfig = (UserEventConfig) other;
        // The boolean fields are compared first because they are cheaper than the string contents.
        if (this.eventReportingEnabled != userEventConfig.eventReportingEnabled) {
            return false;
        }
        if (this.userTrackingEnabled != userEventConfig.userTrackingEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appForegroundUrl, userEventConfig.appForegroundUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.appBackgroundUrl, userEventConfig.appBackgroundUrl);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, counting each boolean as 1 or
        // 0; with both flags true the inner term is 1*31+1 = 32, giving (foregroundHash + 32*31) *
        // 31 + backgroundHash.
        return this.appBackgroundUrl.hashCode() + (this.appForegroundUrl.hashCode() + (((this.eventReportingEnabled ? 1 : 0) * 31) + (this.userTrackingEnabled ? 1 : 0)) * 31) * 31;
    }

    @Override
    @NotNull
    public String toString() {
        return "UserEventConfig(eventReportingEnabled=" + this.eventReportingEnabled + ", userTrackingEnabled=" + this.userTrackingEnabled + ", appForegroundUrl=" + this.appForegroundUrl + ", appBackgroundUrl=" + this.appBackgroundUrl + ')';
    }
}
