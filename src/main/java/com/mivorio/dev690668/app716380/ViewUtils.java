package com.mivorio.dev690668.app716380;

import android.view.View;

final class ViewUtils {

    /**
     * The view itself or its descendant with the id, else null.
     */
    static View findChildView(View view, int id) {
        return view.findViewById(id);
    }
}
