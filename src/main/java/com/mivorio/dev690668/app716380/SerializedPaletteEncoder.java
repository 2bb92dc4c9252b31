/*
 * Glide encoder that wraps the resource's palette in a SerializablePalette and writes it with Java
 * serialization. It returns whether the write and flush finished without an IOException.
 */
package com.mivorio.dev690668.app716380;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements com.bumptech.glide.load.ResourceEncoder {

    @Override
    public boolean encode(Object data, OutputStream os) {
        return writeSerialized((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) data, os);
    }

    private static boolean writeSerialized(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream os) {
        SerializablePalette sp = new SerializablePalette(resource.get());
        boolean isEncoded = false;
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(sp);
            // Flushing pushes buffered object data to the underlying stream; the
            // ObjectOutputStream is not closed, so the caller's stream stays open.
            oos.flush();
            // Set only after writing and flushing succeed, so any IOException leaves the result
            // false.
            isEncoded = true;
        } catch (IOException ignore) {
        }
        return isEncoded;
    }

    @Override
    public String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }
}
