package com.mivorio.dev690668.app716380;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Glide target for an ImageView. It applies colorMatrix as a filter to the placeholder and the
 * loaded drawable, and keeps the loaded drawable so start, stop and later matrix changes reach it.
 */
public class ColorMatrixTarget extends com.bumptech.glide.f.b.c {
    private ColorMatrix colorMatrix;
    private com.bumptech.glide.load.resource.a.b animatable;
    private int index = -1;

    public ColorMatrixTarget(ImageView view, ColorMatrix colorMatrix) {
        super(view);
        this.colorMatrix = colorMatrix;
    }

    private void setDrawableResource(com.bumptech.glide.load.resource.a.b resource) {
        ((ImageView) h).setImageDrawable(resource);
    }

    @Override
    public final void a() {
        if (animatable != null) {
            animatable.start();
        }
    }

    /**
     * The new matrix is stored even when it is null. If no drawable has loaded yet, only future
     * loads pick it up.
     */
    public final void setColorMatrix(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;

        if (animatable != null && colorMatrix != null) {
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);

            // Mutated first so the filter doesn't spread to other drawables sharing the same
            // constant state.
            animatable.mutate();
            animatable.setColorFilter(colorMatrixColorFilter);
            animatable.a(index);
            setDrawableResource(animatable);
        }
    }

    @Override
    public void a(Drawable drawable) {
        super.a(drawable);
    }

    public void onResourceReady(com.bumptech.glide.load.resource.a.b resource, com.bumptech.glide.f.a.c<? super com.bumptech.glide.load.resource.a.b> glideAnimation) {
        if (!resource.a()) {
            // Both ratios must be within 0.05 of square. For example, a 100x104 view gives 0.962,
            // which passes. A zero height gives infinity or NaN, which fails the test.
            float viewRatio = (float) (((ImageView) h).getWidth()) / (((ImageView) h).getHeight());
            float drawableRatio = (float) (resource.getIntrinsicWidth()) / (resource.getIntrinsicHeight());
            if (Math.abs(viewRatio - 1f) <= 0.05f && Math.abs(drawableRatio - 1f) <= 0.05f) {
                resource = new com.bumptech.glide.f.b.h(resource, ((ImageView) h).getWidth());
            }
        }

        if (resource != null && colorMatrix != null) {
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);

            resource.mutate();
            resource.setColorFilter(colorMatrixColorFilter);
        }

        super.a(resource, glideAnimation);
        animatable = resource;
        resource.a(index);
        resource.start();
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    protected final void a(Object resource) {
        setDrawableResource((com.bumptech.glide.load.resource.a.b) resource);
    }

    @Override
    public void a(Object resource, com.bumptech.glide.f.a.c glideAnimation) {
        onResourceReady((com.bumptech.glide.load.resource.a.b) resource, glideAnimation);
    }

    @Override
    public final void b() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public final void b(Drawable placeholder) {
        super.b(placeholder);
    }

    @Override
    public final void c(Drawable placeholder) {
        // The placeholder gets the filter only when a matrix is set. It is placed in the view
        // either way.
        if (colorMatrix != null) {
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);

            placeholder.mutate();
            placeholder.setColorFilter(colorMatrixColorFilter);
        }

        ((ImageView) h).setImageDrawable(placeholder);
    }
}
