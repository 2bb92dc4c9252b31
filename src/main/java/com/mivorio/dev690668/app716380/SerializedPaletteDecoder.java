/*
 * Glide decoder that reads one SerializablePalette object from the stream with Java serialization
 * and wraps the rebuilt palette in a SimpleResource. It reverses SerializedPaletteEncoder.
 */
package com.mivorio.dev690668.app716380;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder {

    @Override
    public com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height)
            throws IOException {
        return readPalette((InputStream) source);
    }

    private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> readPalette(InputStream is) throws IOException {
        // Any failure is rethrown as an IOException with the cause kept, including a
        // ClassNotFoundException or a ClassCastException when the stream holds some other object.
        try {
            ObjectInputStream ois = new ObjectInputStream(is);
            SerializablePalette sp = (SerializablePalette) ois.readObject();
            return new SimpleResource<>(sp.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public String getId() {
        // The simple class name is the id Glide includes in its cache keys.
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
