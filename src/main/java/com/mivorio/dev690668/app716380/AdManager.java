package com.mivorio.dev690668.app716380;

import android.app.Activity;
import android.widget.LinearLayout;

final class AdManager {

    static final InterstitialHelperBase interstitialHelper = new InterstitialHelper();

    /**
     * The app has no ad network, so no banner shows and the layout, which may be null, stays empty.
     */
    static void loadBanner(Activity activity, LinearLayout layout, AdConfig.Placement placement) {
    }

    /**
     * An interstitial was closed, or none showed: the next one is loaded.
     */
    static void notifyAdClosed() {
        interstitialHelper.loadAd();
    }
}
