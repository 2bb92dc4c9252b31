/*
 * LinearLayout that slides up into view and down out of view by its own height. setShown acts only
 * when the requested state differs from the last one. Showing pins the panel to the bottom of a
 * RelativeLayout parent, makes it visible and can slide it up. Hiding either sets GONE at once or,
 * when animated and partly on screen, plays the fade resource together with a slide down;
 * hideListener sets GONE when the slide ends. The animationDuration attribute gives the duration.
 */
package com.mivorio.dev690668.app716380;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {

    /**
     * In milliseconds; the constructor overwrites it from the layout attribute.
     */
    private int animationDuration = 300;
    /**
     * The last requested state. setShown compares against this value rather than the actual
     * visibility, so a repeated request is ignored even if visibility was changed elsewhere.
     */
    private boolean shown = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The animation duration in milliseconds, defaulting to 300 when absent.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.SlidingPanel, 0, 0);
        animationDuration = a.getInt(R.styleable.SlidingPanel_animationDuration, 300);
        a.recycle();
        // Loaded once and reused for each animated hide; it is added to the set only on that path.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public void setShown(boolean shown, boolean animated) {
        if (shown != this.shown) {
            Rect rect = new Rect();
            // getLocalVisibleRect returns false when no part of the panel is on screen; a hide
            // then skips the animation and goes straight to GONE.
            boolean currentlyShown = getLocalVisibleRect(rect);
            Animation slidingAnimation = null;
            // true makes every child animation share the set's interpolator, which is set below.
            AnimationSet set = new AnimationSet(true);
            this.shown = shown;
            if (this.shown) {
                // Replacing the layout params pins the panel with ALIGN_PARENT_BOTTOM, which takes
                // effect under a RelativeLayout parent; the width matches the parent and the
                // height wraps its content.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(lp);
                setVisibility(View.VISIBLE);
                if (animated) {
                    // getHeight() is the height from the last layout pass; before the panel has
                    // been laid out it is 0 and the slide covers no distance.
                    slidingAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
                }
            } else {
                if (animated && currentlyShown) {
                    slidingAnimation = new TranslateAnimation(0, 0, 0, getHeight());
                    // The listener is on the slide, not on the set, so GONE is applied when the
                    // slide ends; the fade and the slide share the set's duration.
                    slidingAnimation.setAnimationListener(hideListener);
                    set.addAnimation(fadeAnimation);
                } else {
                    setVisibility(View.GONE);
                }
            }
            if (animated && slidingAnimation != null) {
                set.addAnimation(slidingAnimation);
                // The set passes this duration down to its children, overriding any duration in
                // the fade resource.
                set.setDuration(animationDuration);
                // A factor of 1.0 gives a plain quadratic ease-in.
                set.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(set);
            }
        }
    }

    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }
    };

    /**
     * Parcelable state that adds one int after the superclass state; writeToParcel and the Parcel
     * constructor must keep the same field order.
     */
    static class SavedState extends BaseSavedState {
        int savedVisibility;

        private SavedState(Parcel source) {
            super(source);
            savedVisibility = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedVisibility);
        }

        /**
         * Creator that Parcelable requires to rebuild SavedState instances and arrays from a
         * parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
