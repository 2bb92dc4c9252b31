/*
 * Glide target that requests the source at its original size and passes the decoded Palette to a
 * listener instead of displaying anything. Glide calls getSize first and then onResourceReady with
 * the palette. Load start and failure only defer to BaseTarget.
 */
package com.mivorio.dev690668.app716380;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget {

    /**
     * Package-visible and not final, so it can be reassigned; when it is null, onResourceReady
     * drops the palette.
     */
    PaletteListener listener;

    private final int width;
    private final int height;

    public PaletteTarget(PaletteListener listener) {
        this.listener = listener;
        // SIZE_ORIGINAL passes the size check, and the source is not resized.
        width = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
        height = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
    }

    @Override
    public final void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
        // width and height are final and both SIZE_ORIGINAL, which isValidDimensions accepts, so
        // this check always passes.
        if (!com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL,"
                    + " but given width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public final void onLoadFailed(Exception exception, Drawable errorDrawable) {
        super.onLoadFailed(exception, errorDrawable);
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
        // The cast relies on the load producing a Palette; any other resource type throws
        // ClassCastException.
        android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) resource;
        if(listener != null) {
            listener.onPaletteReady(palette);
        }
    }
}
