/*
 * Defers context.startActivity(intent) until run() is called, so the launch can be handed to
 * anything that accepts a Runnable.
 */
package com.mivorio.dev690668.app716380;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {

    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }
}
