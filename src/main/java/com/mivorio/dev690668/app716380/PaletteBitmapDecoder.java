package com.mivorio.dev690668.app716380;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteBitmapDecoder implements com.bumptech.glide.load.e {

    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteBitmapDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
                                com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    /**
     * Stream format: a leading 0x00 byte, written by PaletteBitmapEncoder, marks cached palette
     * data; any other first byte is image data.
     */
    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }

        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        // Marks one byte so the first byte can be peeked and then put back with reset.
        source.mark(1);

        // A leading zero byte marks cached palette data; anything else is image data
        int magic = source.read();
        boolean isBitmap = (magic != 0x00);
        // Image data is handed to the bitmap decoder with its first byte still in place.
        source.reset();

        com.bumptech.glide.load.b.l<android.support.v7.d.b> resource;
        if (isBitmap) {
            com.bumptech.glide.load.b.l<Bitmap> bitmapResource = bitmapDecoder.a(source, width, height);
            try {
                android.support.v7.d.b palette = new android.support.v7.d.b
                        .a(bitmapResource.a())
                        .a()
                        .a(PaletteTargets.target1)
                        .a(PaletteTargets.target2)
                        .a(PaletteTargets.target3)
                        .a(PaletteTargets.target4)
                        .a(PaletteTargets.target5)
                        .a(PaletteTargets.target6)
                        .a(PaletteTargets.target7)
                        .a(PaletteTargets.target8)
                        .b();
                // If the first build yields an empty list, a second builder from the same bitmap
                // and targets has its list cleared and is built again.
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    android.support.v7.d.b.a builder = new android.support.v7.d.b
                            .a(bitmapResource.a())
                            .a()
                            .a(PaletteTargets.target1)
                            .a(PaletteTargets.target2)
                            .a(PaletteTargets.target3)
                            .a(PaletteTargets.target4)
                            .a(PaletteTargets.target5)
                            .a(PaletteTargets.target6)
                            .a(PaletteTargets.target7)
                            .a(PaletteTargets.target8);
                    builder.a.clear();
                    palette = builder.b();
                }
                resource = new SimpleResource<>(palette);
            } finally {
                // Runs in a finally block so it happens even when building the palette throws.
                bitmapResource.c();
            }
        } else {
            // Consumes the 0x00 marker so the palette decoder sees only the data after it.
            if (source.read() != 0x00) {
                throw new IOException("Cannot read palette magic.");
            }
            resource = paletteDecoder.a(source, width, height);
        }
        return resource;
    }

    @Override
    public com.bumptech.glide.load.b.l a(Object source, int width, int height)
            throws IOException {
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public String a() {
        return PaletteBitmapDecoder.class.getSimpleName();
    }
}
