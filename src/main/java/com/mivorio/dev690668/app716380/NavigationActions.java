package com.mivorio.dev690668.app716380;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

final class NavigationActions {

    /**
     * Starts the screen once the interstitial, if one shows, is closed.
     */
    static void open(Activity activity, Intent intent) {
        AdManager.interstitialHelper.showInterstitial(new StartActivityRunnable(activity, intent));
    }

    static boolean openAbout(AppCompatActivity activity) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(version)
                .show();
        return true;
    }

    /**
     * Opens the screen listed before this one in getActivityClasses, then finishes this one. The
     * first screen, or one that is not listed, only finishes.
     */
    static boolean navigateUp(AppCompatActivity activity) {
        int index = NavigationHelper.getActivityIndex(activity);
        if (index > 0) {
            String[] classes = ((MivorioActivity) activity).getActivityClasses();
            Intent intent = new Intent();
            intent.setClassName(activity, activity.getPackageName() + "." + classes[index - 1]);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            open(activity, intent);
        }
        activity.finish();
        return true;
    }
}
