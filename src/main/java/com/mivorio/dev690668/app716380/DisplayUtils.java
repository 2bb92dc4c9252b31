package com.mivorio.dev690668.app716380;

import android.content.Context;
import android.util.TypedValue;

final class DisplayUtils {

    /**
     * Whole pixels for dp on the context's display, rounded to the nearest.
     */
    static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
