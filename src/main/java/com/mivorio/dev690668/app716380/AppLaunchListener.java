/*
 * When a() is called, it passes the package name to com.flurry.android.a.a under "package_name".
 * It then passes the key "app_launch" with a map that holds the same pair.
 */
package com.mivorio.dev690668.app716380;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchListener implements com.flurry.android.b {

    @Override
    public final void a() {
        com.flurry.android.a.a("package_name", "com.mivorio.dev690668.app716380");
        Map<String, String> params = new HashMap<>();
        params.put("package_name", "com.mivorio.dev690668.app716380");
        com.flurry.android.a.a("app_launch", params);
    }
}
