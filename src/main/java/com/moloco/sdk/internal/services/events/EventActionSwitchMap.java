/*
 * Builds a lookup table once, in a static initializer, that turns a ButtonType ordinal into a
 * branch number from 1 to 8, so callers can switch on an int instead of the enum.
 */
package com.moloco.sdk.internal.services.events;

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilder.UserInteraction.Button.ButtonType;

/**
 * Maps each button type's ordinal to its branch index.
 */
public final class EventActionSwitchMap {
    /**
     * Indexed by ButtonType.ordinal(); any slot left unset keeps the int default 0, which matches
     * no branch.
     */
    public static final int[] EVENT_ACTION_TRIPLE_MAPPING;

    static {
        // Touches the enum so its class is initialised before any ordinal is read.
        ButtonType.values();
        int[] mapping = new int[8];
        try {
            // Each entry has its own try, so a constant absent from the runtime enum, which raises
            // NoSuchFieldError, skips only that slot and leaves it 0.
            mapping[ButtonType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonType.CLOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonType.SKIP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonType.SKIP_DEC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonType.MUTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonType.UNMUTE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonType.CTA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ButtonType.REPLAY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        EVENT_ACTION_TRIPLE_MAPPING = mapping;
    }
}
