/*
 * Reads a tint ColorStateList from the tintColor attribute during construction and applies the
 * colour for the current drawable state as a colour filter. Whenever the drawable state changes
 * and the list is stateful, the filter is recomputed. Both constructors go through
 * loadTintAttributes, passing the style attribute when one is given.
 */
package com.mivorio.dev690668.app716380;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose color filter follows the ColorStateList of its tintColor attribute, drawn with
 * SRC_IN mode.
 */
public class TintableImageView extends ImageView {

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTintAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTintAttributes(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // A list that is not stateful has one colour whose filter never changes, so it is not
        // reapplied. During the super constructor tintList is still null, so nothing happens until
        // loadTintAttributes has run.
        if ((tintList != null) && tintList.isStateful()) {
            applyTint();
        }
    }

    private void applyTint() {
        if (tintList != null) {
            // getColorForState falls back to 0, fully transparent, when no state in the list
            // matches.
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
        }
    }

    private void loadTintAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            if (context != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyleAttr, 0);
                try {
                    // A resource id means the attribute points at a colour resource, which
                    // AppCompatResources loads; otherwise the value is read directly as an inline
                    // colour.
                    int tintResourceId = a.getResourceId(R.styleable.TintableImageView_tintColor, 0);
                    if (tintResourceId == 0) {
                        tintList = a.getColorStateList(R.styleable.TintableImageView_tintColor);
                    } else {
                        tintList = AppCompatResources.getColorStateList(context, tintResourceId);
                    }
                } finally {
                    // Recycled in finally, so the typed array is released even if reading the
                    // colour throws.
                    a.recycle();
                }
                applyTint();
            }
        } catch (Resources.NotFoundException ex) {
        }
    }

    /**
     * Blend mode passed with every colour filter; SRC_IN keeps the drawable's shape and alpha and
     * replaces its colour.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private ColorStateList tintList;
}
