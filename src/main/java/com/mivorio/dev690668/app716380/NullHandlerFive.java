/*
 * ClickHandler subclass whose four overrides do nothing: priority 0, never enabled, and both
 * handleGroup and handleView return false without touching the activity or views.
 */
package com.mivorio.dev690668.app716380;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullHandlerFive extends ClickHandler {

    @Override
    protected final int getPriority() {
        return 0;
    }

    @Override
    public final boolean handleGroup(Activity activity, ViewGroup item, int index) {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final boolean handleView(Activity activity, View view) {
        return false;
    }
}
