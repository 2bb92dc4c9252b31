/*
 * RecyclerView decoration that gives every item the same padding on all four sides, taken from
 * dpToPx of 2. It sets matching padding on the RecyclerView itself, so each edge gap is parent
 * padding plus one item padding, the same as the two item paddings between neighbouring items.
 */
package com.mivorio.dev690668.app716380;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int padding;

    public SpacingItemDecoration(Context context) {
        padding = DisplayUtils.dpToPx(context, 2.0f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Runs on every offset query; comparing the left padding stops setPadding from repeating
        // once the padding has been applied.
        if (parent.getPaddingLeft() != padding) {
            parent.setPadding(padding, padding, padding, padding);
            // Without clipToPadding set to false, items would be cut off at the padding while
            // scrolling instead of drawing into it.
            parent.setClipToPadding(false);
        }

        outRect.top = padding;
        outRect.bottom = padding;
        outRect.left = padding;
        outRect.right = padding;
    }
}
