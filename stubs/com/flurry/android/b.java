// Stand-in for Flurry's session listener, under the short name that the code calls (see README.md).
package com.flurry.android;

public interface b {
    /**
     * Called when a session starts.
     */
    void a();
}
