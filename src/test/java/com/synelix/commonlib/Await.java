/*
 * Polls a condition while advancing Robolectric's main looper, so tests can wait for work that
 * other threads finish and post back to the main thread.
 */
package com.synelix.commonlib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for the stand-in server's answers, which arrive on the main looper. */
public final class Await {
    /**
     * Runs the main looper until done holds, at most 10 s; the clock moves on meanwhile, for the
     * delayed steps of the libraries' own threads.
     */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // Each pass idles 50 ms of looper time before it tests done, then sleeps 20 ms of real
        // time; the 10 s limit is wall time and is checked only after done fails.
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
