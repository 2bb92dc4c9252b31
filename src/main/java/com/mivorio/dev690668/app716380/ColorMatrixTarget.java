/*
 * An ImageViewTarget that puts a ColorMatrix filter on the placeholder and on each loaded
 * drawable, and plays loaded drawables with the stored loop count. A load runs through
 * onResourceReady. It may square a near-square still, filters the drawable and hands it to the
 * superclass, which places it through setResource. The drawable is kept in animatable so that
 * onStart, onStop and setColorMatrix can act on it later.
 */
package com.mivorio.dev690668.app716380;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ColorMatrixTarget extends com.bumptech.glide.request.target.ImageViewTarget {
    /**
     * May be null; then newly loaded drawables stay unfiltered.
     */
    private ColorMatrix colorMatrix;
    /**
     * The last drawable given by onResourceReady. While it is null, onStart, onStop and
     * setColorMatrix leave the view alone.
     */
    private com.bumptech.glide.load.resource.drawable.GlideDrawable animatable;
    private int loopCount = com.bumptech.glide.load.resource.drawable.GlideDrawable.LOOP_FOREVER;

    public ColorMatrixTarget(ImageView view, ColorMatrix colorMatrix) {
        super(view);
        this.colorMatrix = colorMatrix;
    }

    /**
     * Used by setResource on a Glide load and by setColorMatrix to put the filtered drawable back
     * into the view.
     */
    private void setDrawableResource(com.bumptech.glide.load.resource.drawable.GlideDrawable resource) {
        ((ImageView) view).setImageDrawable(resource);
    }

    @Override
    public final void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    public final void setColorMatrix(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;

        // A null matrix is stored but removes no filter from the current drawable; only later
        // loads are affected.
        if (animatable != null && colorMatrix != null) {
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);

            // mutate comes first so the filter stays on this drawable and does not reach other
            // drawables that share its constant state.
            animatable.mutate();
            animatable.setColorFilter(colorMatrixColorFilter);
            animatable.setLoopCount(loopCount);
            setDrawableResource(animatable);
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        super.setDrawable(drawable);
    }

    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        // Example: a 100x98 view gives a ratio of about 1.02 and a 200x200 still gives 1.0. Both
        // are within 0.05 of square, so the still is wrapped at the view width. A zero height
        // makes the float division give Infinity or NaN, the test fails and nothing is wrapped.
        if (!resource.isAnimated()) {
            float viewRatio = (float) (((ImageView) view).getWidth()) / (((ImageView) view).getHeight());
            float drawableRatio = (float) (resource.getIntrinsicWidth()) / (resource.getIntrinsicHeight());
            if (Math.abs(viewRatio - 1f) <= 0.05f && Math.abs(drawableRatio - 1f) <= 0.05f) {
                resource = new com.bumptech.glide.request.target.SquaringDrawable(resource, ((ImageView) view).getWidth());
            }
        }

        if (resource != null && colorMatrix != null) {
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);

            resource.mutate();
            resource.setColorFilter(colorMatrixColorFilter);
        }

        // The superclass places the drawable through setResource; only after that is it stored and
        // started with the loop count.
        super.onResourceReady(resource, glideAnimation);
        animatable = resource;
        resource.setLoopCount(loopCount);
        resource.start();
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    protected final void setResource(Object resource) {
        setDrawableResource((com.bumptech.glide.load.resource.drawable.GlideDrawable) resource);
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
        onResourceReady((com.bumptech.glide.load.resource.drawable.GlideDrawable) resource, glideAnimation);
    }

    @Override
    public final void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        // The placeholder gets the filter only when a matrix and a placeholder are set. It is
        // placed in the view either way.
        if (colorMatrix != null && placeholder != null) {
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);

            placeholder.mutate();
            placeholder.setColorFilter(colorMatrixColorFilter);
        }

        ((ImageView) view).setImageDrawable(placeholder);
    }
}
