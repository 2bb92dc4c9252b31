/*
 * Image-loader callback that shows a loaded bitmap in an ImageView only while the view's tag still
 * equals the tag given at creation, ignoring case. It then sets the tag to null, so a later result
 * for the same tag no longer matches. The view is held through a SoftReference, and if the view
 * has been collected the callback does nothing.
 */
package com.mivorio.dev690668.app716380;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class TagCheckingImageCallback implements ImageLoader.Callback {

    private final SoftReference<ImageView> viewRef;
    private final String expectedTag;

    public TagCheckingImageCallback(ImageView imageView, String expectedTag) {
        viewRef = new SoftReference<>(imageView);
        this.expectedTag = expectedTag;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable bitmap) {
        ImageView imageView = viewRef.get();
        if (imageView != null) {
            Object tag = imageView.getTag();
            if ((tag != null) && (tag instanceof String)) {
                String stringTag = (String) tag;
                // A view that has been reused for another image carries a different tag, so a late
                // result for its earlier image is ignored.
                if (stringTag != null ? stringTag.equalsIgnoreCase(expectedTag) : true) {
                    imageView.setImageDrawable(bitmap);
                    imageView.setTag(null);
                }
            }
        }
    }
}
