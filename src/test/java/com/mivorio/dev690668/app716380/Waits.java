package com.mivorio.dev690668.app716380;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Lets ImageLoader's thread work and runs what it posts to the main looper, until the condition
 * holds or five seconds pass.
 */
final class Waits {
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int wait = 0; wait < 250; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
