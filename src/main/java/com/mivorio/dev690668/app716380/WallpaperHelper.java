package com.mivorio.dev690668.app716380;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * This build's wallpaper settings: wallpaper is allowed, the chooser needs no fallback, and no
 * install prompt is offered when nothing takes the chooser.
 */
final class WallpaperHelper {

    static boolean isWallpaperBlocked() {
        return false;
    }

    static boolean canUseChooser() {
        return false;
    }

    static boolean hasAlternative() {
        return false;
    }

    /**
     * Opens the app store's search for a wallpaper app.
     */
    static void openAlternative(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=wallpaper")));
    }
}
