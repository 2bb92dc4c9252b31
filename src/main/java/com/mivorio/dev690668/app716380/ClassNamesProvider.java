/*
 * Contract for supplying an array of class-name strings, given an Android Context.
 */
package com.mivorio.dev690668.app716380;

import android.content.Context;

public interface ClassNamesProvider {
    String[] getClassNamesArray(Context context);
}
