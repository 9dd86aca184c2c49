package com.moloco.sdk.internal.services.events;

import org.jetbrains.annotations.NotNull;

/**
 * Default configuration values for UserEventConfig.
 */
public final class UserEventConfigDefaults {
    /**
     * Default configuration with safe defaults.
     * All flags are disabled and URLs are empty.
     */
    @NotNull
    public static final UserEventConfig DEFAULT_CONFIG;

    static {
        // Used until setConfig is called: reporting and tracking both off, and both URLs empty.
        DEFAULT_CONFIG = new UserEventConfig(
                false,
                false,
                "",
                ""
        );
    }
}
