// Stand-in for an ad network: there is none here, so it has no ad view and shows nothing.
package com.mivorio.dev690668.app716380;

import android.app.Activity;
import android.view.View;

class AdNetwork extends ActivityTracker {

    FallbackListener fallbackListener;
    boolean isFallback;

    int getAdViewId() {
        return View.NO_ID;
    }

    void showAd(Activity activity, View view) {
    }
}
