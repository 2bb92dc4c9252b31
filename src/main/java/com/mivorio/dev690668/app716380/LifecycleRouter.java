/*
 * Passes activity lifecycle callbacks on to eleven static tracker fields, calling each one that is
 * not null in a fixed order. It also walks a fallback chain of ad networks. All of this state is
 * static, so every instance shares the trackers and fallbackIndex. resetFallbackIndex rewinds the
 * chain. showNextFallback moves it forward through getNextFallbackNetwork, sets this router as the
 * chosen network's listener, marks the network as a fallback, and shows it in a matching child
 * view.
 */
package com.mivorio.dev690668.app716380;

import android.app.Activity;
import android.view.View;

public final class LifecycleRouter implements FallbackListener {
    private static final boolean useFallbackFlag = false;
    private static final boolean unusedFlag = false;

    /**
     * Works out to 9 whichever way the flag is set: max(0, 9) and max(1, 9) are both 9. It is the
     * inclusive upper bound of the fallback scan.
     */
    private static final int maxFallbackIndex = Math.max(((useFallbackFlag ? 1 : 0)), 9);

    /**
     * Static, so the static lifecycle callbacks and every router instance reach the same objects.
     * A tracker left null is skipped.
     */
    private static ActivityTracker activityTracker;
    private static FallbackTracker fallbackTracker;
    private static AdTracker adTracker;
    private static BannerTracker bannerTracker;
    private static InterstitialTracker interstitialTracker;
    private static FallbackNetwork fallbackNetwork;
    private static VideoTracker videoTracker;
    private static NativeAdTracker nativeAdTracker;
    private static ListTracker listTracker;
    private static OfferTracker offerTracker;
    private static RewardTracker rewardTracker;

    /**
     * The last fallback slot tried. It is raised before each search and set back to 0 by
     * resetFallbackIndex.
     */
    private static int fallbackIndex;

    private static int slotC = -1;
    private static int slotD3 = -1;
    private static int slotE = -1;
    private static int slotF = -1;
    private static int slotG = -1;
    private static int slotH = 0;
    private static int slotI = -1;
    private static int slotJ = -1;
    private static int slotK = -1;
    private static int slotL = -1;
    private static int slotM = -1;
    private static int slotN = -1;
    private static int slotO = -1;
    private static int slotP = -1;
    private static int slotQ = -1;
    private static int slotR = -1;
    private static int slotS = -1;
    private static int slotT = -1;
    private static int slotU = -1;
    private static int slotV = -1;
    private static int slotW = -1;
    private static int slotX = -1;
    private static boolean slotY = false;

    /**
     * Calls every tracker that is not null in declaration order, activityTracker first and
     * rewardTracker last.
     */
    static void onActivityResumed(Activity activity) {
        if (activityTracker != null) {
            activityTracker.onActivityResumed(activity);
        }
        if (fallbackTracker != null) {
            fallbackTracker.onActivityResumed(activity);
        }
        if (adTracker != null) {
            adTracker.onActivityResumed(activity);
        }
        if (bannerTracker != null) {
            bannerTracker.onActivityResumed(activity);
        }
        if (interstitialTracker != null) {
            interstitialTracker.onActivityResumed(activity);
        }
        if (fallbackNetwork != null) {
            fallbackNetwork.onActivityResumed(activity);
        }
        if (videoTracker != null) {
            videoTracker.onActivityResumed(activity);
        }
        if (nativeAdTracker != null) {
            nativeAdTracker.onActivityResumed(activity);
        }
        if (listTracker != null) {
            listTracker.onActivityResumed(activity);
        }
        if (offerTracker != null) {
            offerTracker.onActivityResumed(activity);
        }
        if (rewardTracker != null) {
            rewardTracker.onActivityResumed(activity);
        }
    }

    static void onApplicationStart() {
    }

    /**
     * Same order and null skipping as onActivityResumed.
     */
    static void onActivityPaused(Activity activity) {
        if (activityTracker != null) {
            activityTracker.onActivityPaused(activity);
        }
        if (fallbackTracker != null) {
            fallbackTracker.onActivityPaused(activity);
        }
        if (adTracker != null) {
            adTracker.onActivityPaused(activity);
        }
        if (bannerTracker != null) {
            bannerTracker.onActivityPaused(activity);
        }
        if (interstitialTracker != null) {
            interstitialTracker.onActivityPaused(activity);
        }
        if (fallbackNetwork != null) {
            fallbackNetwork.onActivityPaused(activity);
        }
        if (videoTracker != null) {
            videoTracker.onActivityPaused(activity);
        }
        if (nativeAdTracker != null) {
            nativeAdTracker.onActivityPaused(activity);
        }
        if (listTracker != null) {
            listTracker.onActivityPaused(activity);
        }
        if (offerTracker != null) {
            offerTracker.onActivityPaused(activity);
        }
        if (rewardTracker != null) {
            rewardTracker.onActivityPaused(activity);
        }
    }

    static void onApplicationStop() {
    }

    /**
     * Same order and null skipping as onActivityResumed.
     */
    static void onActivityDestroyed(Activity activity) {
        if (activityTracker != null) {
            activityTracker.onActivityDestroyed(activity);
        }
        if (fallbackTracker != null) {
            fallbackTracker.onActivityDestroyed(activity);
        }
        if (adTracker != null) {
            adTracker.onActivityDestroyed(activity);
        }
        if (bannerTracker != null) {
            bannerTracker.onActivityDestroyed(activity);
        }
        if (interstitialTracker != null) {
            interstitialTracker.onActivityDestroyed(activity);
        }
        if (fallbackNetwork != null) {
            fallbackNetwork.onActivityDestroyed(activity);
        }
        if (videoTracker != null) {
            videoTracker.onActivityDestroyed(activity);
        }
        if (nativeAdTracker != null) {
            nativeAdTracker.onActivityDestroyed(activity);
        }
        if (listTracker != null) {
            listTracker.onActivityDestroyed(activity);
        }
        if (offerTracker != null) {
            offerTracker.onActivityDestroyed(activity);
        }
        if (rewardTracker != null) {
            rewardTracker.onActivityDestroyed(activity);
        }
    }

    static void onApplicationTerminate() {
    }

    @Override
    public final void resetFallbackIndex() {
        // Once the index is back at 0, the next search starts scanning at slot 1.
        fallbackIndex = 0;
    }

    @Override
    public final void showNextFallback(Activity activity, View view) {
        // Returns before the index moves, so a null view uses up no fallback slot.
        if (view == null) {
            return;
        }
        AdNetwork fallbackNetworkTracker = getNextFallbackNetwork();
        if (fallbackNetworkTracker != null) {
            // The listener and the fallback mark are set before showAd runs, so the network
            // carries them while it shows.
            fallbackNetworkTracker.fallbackListener = this;
            fallbackNetworkTracker.isFallback = true;
        }
        if (fallbackNetworkTracker != null) {
            // If the view has no child with the network's ad view id, nothing is shown, but the
            // index has already moved on. The next call therefore tries a later slot.
            View contentView = ViewUtils.findChildView(view, fallbackNetworkTracker.getAdViewId());
            if (contentView != null) {
                fallbackNetworkTracker.showAd(activity, contentView);
            }
        }
    }

    private AdNetwork getNextFallbackNetwork() {
        // Raised before the scan. For example, from 0 the loop covers slots 1 through 9.
        fallbackIndex = fallbackIndex + 1;
        for (int index = fallbackIndex; index <= maxFallbackIndex; index++) {

            // A match needs the flag to be set and the slot to be -1. With the flag false as
            // declared, no slot matches and the method returns null after the loop.
            if (useFallbackFlag && index == -1) {
                // Keeps the matched slot so the next call goes on after it.
                fallbackIndex = index;
                // Created once and then reused through the static field. After that, the lifecycle
                // callbacks reach it as well.
                if (fallbackNetwork == null) {
                    fallbackNetwork = new FallbackNetwork();
                }
                return fallbackNetwork;
            }
        }

        return null;
    }
}
