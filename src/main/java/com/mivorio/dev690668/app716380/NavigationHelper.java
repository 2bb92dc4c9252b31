/*
 * Static helpers for activities. One finds the caller's position in the activity_000_classes
 * string array by matching fully qualified class names. The other routes the about and home menu
 * ids to NavigationActions.
 */
package com.mivorio.dev690668.app716380;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {

    static int getActivityIndex(Context context) {
        String[] classNames = context.getResources().getStringArray(R.array.activity_000_classes);
        String currentClass = context.getClass().getName();
        // Array entries are relative to the package, so each is prefixed with the package name and
        // a dot: an entry X matches the class <package>.X. The method returns -1 when no entry
        // matches.
        String prefix = context.getPackageName() + ".";
        for (int i = 0; i < classNames.length; i++) {
            if (currentClass.equals(prefix + classNames[i])) {
                return i;
            }
        }
        return -1;
    }

    static boolean handleMenuItem(AppCompatActivity activity, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about:
                return NavigationActions.openAbout(activity);
            case android.R.id.home:
                return NavigationActions.navigateUp(activity);
            // Any other menu id is reported to the caller as not handled.
            default:
                return false;
        }
    }
}
