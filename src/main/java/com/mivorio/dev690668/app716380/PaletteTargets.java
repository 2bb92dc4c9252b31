/*
 * The eight fields are built once, at class load, by band; PalettePipelineTest expects a decoded
 * Palette to carry exactly these, in this order.
 */
package com.mivorio.dev690668.app716380;

import android.support.v7.graphics.Target;

/**
 * The app's eight palette targets: equal lightness bands from dark (target1) to light (target8).
 */
final class PaletteTargets {
    static final Target target1 = band(1);
    static final Target target2 = band(2);
    static final Target target3 = band(3);
    static final Target target4 = band(4);
    static final Target target5 = band(5);
    static final Target target6 = band(6);
    static final Target target7 = band(7);
    static final Target target8 = band(8);

    /**
     * Band n covers lightness (n - 1)/8 to n/8 and aims at its middle, (2n - 1)/16: band 3 runs
     * from 0.25 to 0.375 with target 0.3125.
     */
    private static Target band(int n) {
        return new Target.Builder()
                .setMinimumLightness((n - 1) / 8f)
                .setTargetLightness((2 * n - 1) / 16f)
                .setMaximumLightness(n / 8f)
                .build();
    }
}
