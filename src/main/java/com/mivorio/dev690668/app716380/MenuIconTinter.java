/*
 * Recolours a menu item's icon by wrapping it with DrawableCompat, tinting a mutated copy and
 * setting that copy back on the item; null items or icons are skipped.
 */
package com.mivorio.dev690668.app716380;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter {

    public static void tintMenuIcon(MenuItem menuItem, int color) {
        if (menuItem != null) {
            Drawable icon = menuItem.getIcon();
            if (icon != null) {
                Drawable copy = android.support.v4.graphics.drawable.DrawableCompat.wrap(icon);
                // mutate() keeps the tint off other drawables that share this icon's constant
                // state.
                android.support.v4.graphics.drawable.DrawableCompat.setTint(copy.mutate(), color);
                menuItem.setIcon(copy);
            }
        }
    }
}
