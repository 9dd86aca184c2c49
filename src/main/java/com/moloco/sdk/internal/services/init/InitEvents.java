package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.InitResponse;
import com.moloco.sdk.internal.Result;

import n.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for handling SDK initialization-related events.
 */
public interface InitEvents {
    /**
     * Shares the single Defaults instance.
     */
    @NotNull
    Defaults DEFAULTS = Defaults.instance;

    /**
     * Handles the result of an SDK initialization attempt.
     *
     * @param result The result of the initialization attempt.
     * @param region The region for which the initialization was attempted.
     */
    void handleInitResult(@NotNull Result<Unit, Integer> result, @NotNull InitResponse.Region region);

    /**
     * Default object defining common event parameters.
     */
    final class Defaults {
        /**
         * The only instance. Values are read through the static fields.
         */
        @NotNull
        public static final Defaults instance = new Defaults();
        /**
         * The US region, used where no other region is given.
         */
        @NotNull
        public static final InitResponse.Region defaultRegion = InitResponse.Region.US;
    }
}
