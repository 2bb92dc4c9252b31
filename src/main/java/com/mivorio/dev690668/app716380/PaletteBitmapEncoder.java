/*
 * Glide encoder that writes a single zero byte and then lets the injected palette encoder write
 * the palette. This gives the layout PaletteBitmapDecoder recognises by that leading zero.
 */
package com.mivorio.dev690668.app716380;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteBitmapEncoder implements com.bumptech.glide.load.ResourceEncoder {

    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder;

    public PaletteBitmapEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder) {
        this.encoder = encoder;
    }

    private boolean writePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream os) {
        try {
            // The marker must come first; without it the decoder would treat the bytes as image
            // data.
            os.write(0);
            return encoder.encode(resource, os);
        } catch (IOException e) {
            // An IOException while writing the marker is reported as false instead of being
            // thrown.
            return false;
        }
    }

    @Override
    public boolean encode(Object data, OutputStream os) {
        return writePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) data, os);
    }

    @Override
    public String getId() {
        return PaletteBitmapEncoder.class.getSimpleName();
    }
}
