/*
 * Polling helper that lets tests wait for background work while main-looper callbacks keep
 * running.
 */
package com.obnolia.ja26tl;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

public final class TestSupport {

    /** Polls for up to 10 s, running the main looper between polls, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before each check delivers results that were posted back to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is always checked before the deadline test, so a success on the last
            // pass still returns.
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                // Sleeping gives background threads real time to run, which idling alone does not
                // give.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
