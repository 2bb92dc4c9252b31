// Stand-in for the ad network's interstitials: it never has an ad, so showInterstitial runs the
// pending action at once.
package com.mivorio.dev690668.app716380;

import android.app.Activity;

final class InterstitialHelper extends InterstitialHelperBase {

    @Override
    protected boolean canShowOn(Activity activity) {
        return false;
    }

    @Override
    protected boolean isAdAvailable() {
        return false;
    }

    @Override
    protected int getAdState() {
        return AdState.NONE;
    }

    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    protected void loadAd() {
    }
}
