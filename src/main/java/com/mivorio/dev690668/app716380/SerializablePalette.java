/*
 * Java-serializable holder for a Palette that writes only raw data: each swatch's RGB value and
 * population, then one string key per target. On read, the swatches are rebuilt, each key is
 * looked up in a static map holding the six standard targets and the eight PaletteTargets, and a
 * new palette is generated from them. A key is built from a target's settings rather than its
 * identity, so a stored target is found again only if the map holds a target with equal settings.
 * SerializedPaletteEncoder and SerializedPaletteDecoder use it through object streams.
 */
package com.mivorio.dev690668.app716380;

import android.support.v7.graphics.Palette;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable {

    /**
     * Maps each key to its target. If two targets share identical settings they share a key, and
     * the later put replaces the earlier entry.
     */
    private static final Map<String, android.support.v7.graphics.Target> swatchKeys;

    static {
        // Filled once when the class loads, before any readObject call can look up keys.
        swatchKeys = new HashMap<>();
        swatchKeys.put(keyOf(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        swatchKeys.put(keyOf(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        swatchKeys.put(keyOf(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        swatchKeys.put(keyOf(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        swatchKeys.put(keyOf(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        swatchKeys.put(keyOf(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);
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
     * Joins the exclusive flag, the weights, and the lightness and saturation bounds with
     * underscores, so targets with equal field values give the same key.
     */
    private static String keyOf(android.support.v7.graphics.Target swatch) {
        StringBuilder str = new StringBuilder();
        // The field order here is part of the stored format; changing it leaves keys written
        // earlier unmatched on read.
        str.append(swatch.isExclusive());
        str.append("_").append(swatch.getPopulationWeight());
        str.append("_").append(swatch.getLightnessWeight());
        str.append("_").append(swatch.getMinimumLightness());
        str.append("_").append(swatch.getTargetLightness());
        str.append("_").append(swatch.getMaximumLightness());
        str.append("_").append(swatch.getSaturationWeight());
        str.append("_").append(swatch.getMinimumSaturation());
        str.append("_").append(swatch.getTargetSaturation());
        str.append("_").append(swatch.getMaximumSaturation());
        return str.toString();
    }

    /**
     * Not written by default serialization, because writeObject and readObject below write and
     * read the stream themselves without calling the default methods.
     */
    android.support.v7.graphics.Palette palette;

    public SerializablePalette(android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Writes each swatch's colour and population, then the key of each target.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Stream layout: swatch count, RGB and population ints for each swatch, target count, then
        // one UTF key for each target. readObject must read in exactly this order.
        List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<android.support.v7.graphics.Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (android.support.v7.graphics.Target target : targets) {
            out.writeUTF(keyOf(target));
        }
    }

    /**
     * Rebuilds the palette from the swatches and the targets found under their keys.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        List<Palette.Swatch> swatches = new ArrayList<>();
        // A count of zero or below reads no swatches.
        for (int count = in.readInt(); count > 0; count--) {
            // Java evaluates arguments left to right, so the first int read is the RGB value and
            // the second is the population, matching the write order.
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        // Building from a swatch list skips bitmap quantisation; clearTargets removes the default
        // targets so only the stored ones are added.
        Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        for (int count = in.readInt(); count > 0; count--) {
            // A key is found only if keyOf produced it for one of the targets put into swatchKeys.
            builder.addTarget(swatchKeys.get(in.readUTF()));
        }
        // generate recomputes which restored swatch best fits each target.
        palette = builder.generate();
    }
}
