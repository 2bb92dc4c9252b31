/*
 * Sends page-view, banner and session-end calls through com.flurry.android.a. Every method first
 * checks com.flurry.android.a.a(), and the sending methods do nothing while it returns false. Each
 * map carries the package name.
 */
package com.mivorio.dev690668.app716380;

import java.util.HashMap;
import java.util.Map;

public final class FlurryTracker {
    public static void trackPageView(String activityType) {
        if (com.flurry.android.a.a()) {
            Map<String, String> params = new HashMap<>();
            params.put("package_name", "com.mivorio.dev690668.app716380");
            // A null or empty type sends the package name alone.
            if (activityType != null && !activityType.equals("")) {
                params.put("activity_type", activityType);
            }
            com.flurry.android.a.a("page_view", params);
        }
    }

    public static boolean isTrackingEnabled() {
        return com.flurry.android.a.a();
    }

    public static void endSession() {
        if (com.flurry.android.a.a()) {
            com.flurry.android.a.b();
        }
    }

    public static void trackBannerAd() {
        if (com.flurry.android.a.a()) {
            Map<String, String> params = new HashMap<>();
            params.put("package_name", "com.mivorio.dev690668.app716380");
            com.flurry.android.a.a("banner_ad", params);
        }
    }
}
