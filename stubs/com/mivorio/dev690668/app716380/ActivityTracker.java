// Stand-in for an ad network's activity tracker: there is no ad network here, so it does nothing.
package com.mivorio.dev690668.app716380;

import android.app.Activity;

class ActivityTracker {

    void onActivityResumed(Activity activity) {
    }

    void onActivityPaused(Activity activity) {
    }

    void onActivityDestroyed(Activity activity) {
    }
}
