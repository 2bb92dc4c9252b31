package com.mivorio.dev690668.app716380;

import android.graphics.drawable.Drawable;

/**
 * Glide target that passes a decoded palette to its listener and draws nothing itself.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a {

    PaletteListener listener;

    private final int width;
    private final int height;

    public PaletteTarget(PaletteListener listener) {
        this.listener = listener;
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the size check passes and the
        // source is not resized.
        width = Integer.MIN_VALUE;
        height = Integer.MIN_VALUE;
    }

    @Override
    public final void a(com.bumptech.glide.f.b.g cb) {
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL,"
                    + " but given width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        cb.a(width, height);
    }

    @Override
    public final void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public final void a(Exception exception, Drawable errorDrawable) {
        super.a(exception, errorDrawable);
    }

    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c transition) {
        // Any other resource type makes this cast fail.
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        // A null listener makes the result be dropped.
        if(listener != null) {
            listener.onPaletteReady(palette);
        }
    }
}
