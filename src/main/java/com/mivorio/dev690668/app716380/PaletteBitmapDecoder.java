/*
 * Glide decoder that turns a stream into a Palette and accepts two layouts. If the first byte is
 * zero, the rest is an encoded palette: the marker is consumed and the injected palette decoder
 * reads what follows. Any other first byte means image data: the bitmap decoder turns it into a
 * Bitmap, and a Palette is computed from it against the eight PaletteTargets. The zero marker
 * matches the byte that PaletteBitmapEncoder writes before its palette. decode only casts its
 * argument and delegates to decodePalette.
 */
package com.mivorio.dev690668.app716380;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteBitmapDecoder implements com.bumptech.glide.load.ResourceDecoder {

    /**
     * Reads palette bytes once the zero marker has been consumed.
     */
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
    /**
     * Decodes image bytes into a Bitmap when the stream does not start with the marker.
     */
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteBitmapDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder,
                                com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        // Peeking at the first byte needs mark and reset; wrapping in a BufferedInputStream adds
        // that support to streams that lack it.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }

        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        // A read limit of 1 is enough, because only one byte is read before reset.
        source.mark(1);

        // A leading zero byte marks cached palette data; anything else is image data
        int magic = source.read();
        // A read of -1 at end of stream is not zero, so an empty stream also takes the image path.
        boolean isBitmap = (magic != 0x00);
        // Rewinds so that both branches start from the first byte of the stream.
        source.reset();

        com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource;
        if (isBitmap) {
            // The bitmap is needed only to compute the palette; the finally block recycles it
            // after the palette is built or if building throws.
            com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
            try {
                // clearTargets drops the builder's default targets, so only the eight app targets
                // are scored.
                android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette
                        .Builder(bitmapResource.get())
                        .clearTargets()
                        .addTarget(PaletteTargets.target1)
                        .addTarget(PaletteTargets.target2)
                        .addTarget(PaletteTargets.target3)
                        .addTarget(PaletteTargets.target4)
                        .addTarget(PaletteTargets.target5)
                        .addTarget(PaletteTargets.target6)
                        .addTarget(PaletteTargets.target7)
                        .addTarget(PaletteTargets.target8)
                        .generate();
                // If the first build yields an empty list, a second builder from the same bitmap
                // and targets has its filters cleared and is built again.
                if (Collections.unmodifiableList(palette.getSwatches()).isEmpty()) {
                    android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette
                            .Builder(bitmapResource.get())
                            .clearTargets()
                            .addTarget(PaletteTargets.target1)
                            .addTarget(PaletteTargets.target2)
                            .addTarget(PaletteTargets.target3)
                            .addTarget(PaletteTargets.target4)
                            .addTarget(PaletteTargets.target5)
                            .addTarget(PaletteTargets.target6)
                            .addTarget(PaletteTargets.target7)
                            .addTarget(PaletteTargets.target8);
                    // Clearing filters removes the builder's default colour filter, which discards
                    // near-black and near-white colours. An image made only of such colours gives
                    // no swatches without this step.
                    builder.clearFilters();
                    palette = builder.generate();
                }
                // Only the palette is wrapped for Glide; the bitmap is not kept.
                resource = new SimpleResource<>(palette);
            } finally {
                bitmapResource.recycle();
            }
        } else {
            // Consumes the marker byte again after the reset, so the palette decoder starts at the
            // first byte of the encoded palette.
            if (source.read() != 0x00) {
                throw new IOException("Cannot read palette magic.");
            }
            resource = paletteDecoder.decode(source, width, height);
        }
        return resource;
    }

    @Override
    public com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height)
            throws IOException {
        // The cast requires Glide to pass an InputStream; any other source type throws
        // ClassCastException.
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public String getId() {
        // The simple class name is the id Glide includes in its cache keys, so renaming the class
        // changes that id.
        return PaletteBitmapDecoder.class.getSimpleName();
    }
}
