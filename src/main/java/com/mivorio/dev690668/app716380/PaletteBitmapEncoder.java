package com.mivorio.dev690668.app716380;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Prefixes every cached palette with a 0x00 byte, which PaletteBitmapDecoder checks to tell
 * palette data from image data.
 */
public class PaletteBitmapEncoder implements com.bumptech.glide.load.f {

    private final com.bumptech.glide.load.f<android.support.v7.d.b> encoder;

    public PaletteBitmapEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> encoder) {
        this.encoder = encoder;
    }

    private boolean writePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> resource, OutputStream os) {
        try {
            // The marker must come before the encoded palette. Any IOException reports false.
            os.write(0);
            return encoder.a(resource, os);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean a(Object data, OutputStream os) {
        return writePalette((com.bumptech.glide.load.b.l<android.support.v7.d.b>) data, os);
    }

    @Override
    public String a() {
        return PaletteBitmapEncoder.class.getSimpleName();
    }
}
