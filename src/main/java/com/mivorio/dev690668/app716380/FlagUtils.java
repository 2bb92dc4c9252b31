/*
 * Tests bit 3 (mask 8). For example, 12 gives true and 4 gives false.
 */
package com.mivorio.dev690668.app716380;

public final class FlagUtils {
    public static boolean isFlagSet(int flags) {
        return (flags & 8) != 0;
    }
}
