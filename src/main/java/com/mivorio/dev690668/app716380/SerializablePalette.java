package com.mivorio.dev690668.app716380;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder for a palette, plus a lookup from a text key to each known swatch target.
 */
final class SerializablePalette implements Serializable {

    private static final Map<String, android.support.v7.d.c> swatchKeys;

    static {
        swatchKeys = new HashMap<>();
        // Built once. Targets that produce the same key collapse into one entry, the later put
        // winning.
        swatchKeys.put(keyOf(android.support.v7.d.c.b), android.support.v7.d.c.b);
        swatchKeys.put(keyOf(android.support.v7.d.c.a), android.support.v7.d.c.a);
        swatchKeys.put(keyOf(android.support.v7.d.c.c), android.support.v7.d.c.c);
        swatchKeys.put(keyOf(android.support.v7.d.c.e), android.support.v7.d.c.e);
        swatchKeys.put(keyOf(android.support.v7.d.c.f), android.support.v7.d.c.f);
        swatchKeys.put(keyOf(android.support.v7.d.c.d), android.support.v7.d.c.d);
        swatchKeys.put(keyOf(PaletteTargets.target1), PaletteTargets.target1);
        swatchKeys.put(keyOf(PaletteTargets.target2), PaletteTargets.target2);
        swatchKeys.put(keyOf(PaletteTargets.target3), PaletteTargets.target3);
        swatchKeys.put(keyOf(PaletteTargets.target4), PaletteTargets.target4);
        swatchKeys.put(keyOf(PaletteTargets.target5), PaletteTargets.target5);
        swatchKeys.put(keyOf(PaletteTargets.target6), PaletteTargets.target6);
        swatchKeys.put(keyOf(PaletteTargets.target7), PaletteTargets.target7);
        swatchKeys.put(keyOf(PaletteTargets.target8), PaletteTargets.target8);
    }

    /**
     * Joins j, i[2], i[1], h[0..2], i[0] and g[0..2] with underscores, so targets with equal field
     * values give the same key.
     */
    private static String keyOf(android.support.v7.d.c swatch) {
        StringBuilder str = new StringBuilder();
        str.append(swatch.j);
        str.append("_").append(swatch.i[2]);
        str.append("_").append(swatch.i[1]);
        str.append("_").append(swatch.h[0]);
        str.append("_").append(swatch.h[1]);
        str.append("_").append(swatch.h[2]);
        str.append("_").append(swatch.i[0]);
        str.append("_").append(swatch.g[0]);
        str.append("_").append(swatch.g[1]);
        str.append("_").append(swatch.g[2]);
        return str.toString();
    }

    android.support.v7.d.b palette;

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }
}
