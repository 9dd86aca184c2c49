/*
 * Holds playPauseToggle, created once at class load by passing PlayPauseToggleLambda.instance to
 * d2.k under a fixed key; its type fixes the argument order scope, isPlaying, onClick, composer,
 * flags.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import h.h.e.d2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

import org.jetbrains.annotations.NotNull;

public final class PlayPauseComposables {
    @NotNull
    public static final PlayPauseComposables INSTANCE = null;
    @NotNull
    public static Function5<h.h.b.m1.f_2, Boolean, Function0<Unit>, h.h.e.g_2, Integer, Unit> playPauseToggle = (Function5<h.h.b.m1.f_2, Boolean, Function0<Unit>, h.h.e.g_2, Integer, Unit>) (Function5) d2.k(1019496058,
            false, PlayPauseToggleLambda.instance);
}
