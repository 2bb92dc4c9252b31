/*
 * Animation listener that sets a view to GONE when the animation ends. The view is held through a
 * WeakReference, so an unfinished animation does not keep the view reachable.
 */
package com.mivorio.dev690668.app716380;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {

    final WeakReference<View> viewRef;
    final int hiddenVisibility;

    public HideOnAnimationEnd(View viewToHide) {
        viewRef = new WeakReference<>(viewToHide);
        hiddenVisibility = View.GONE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View view = viewRef.get();
        // The view may have been collected before the animation ended; in that case nothing
        // happens.
        if(view != null) {
            view.setVisibility(hiddenVisibility);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
