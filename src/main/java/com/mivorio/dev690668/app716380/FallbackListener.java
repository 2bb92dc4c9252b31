/*
 * Hooks to reset the fallback index and show the next fallback.
 */
package com.mivorio.dev690668.app716380;

import android.app.Activity;
import android.view.View;

public interface FallbackListener {
    void resetFallbackIndex();

    void showNextFallback(Activity activity, View view);
}
