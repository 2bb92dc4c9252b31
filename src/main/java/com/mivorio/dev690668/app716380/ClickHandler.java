/*
 * Abstract click handler: subclasses give a priority and an enabled check, and handle one view or
 * a group item at an index.
 */
package com.mivorio.dev690668.app716380;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class ClickHandler {

    protected abstract int getPriority();

    public abstract boolean handleGroup(Activity activity, ViewGroup item, int index);

    protected abstract boolean isEnabled();

    protected abstract boolean handleView(Activity activity, View view);
}
