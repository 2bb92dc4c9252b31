/*
 * Callback that receives a Palette once PaletteTarget has one ready.
 */
package com.mivorio.dev690668.app716380;

public interface PaletteListener {

    void onPaletteReady(android.support.v7.graphics.Palette palette);
}
