// Stand-in for Flurry's session listener, which no registry here serves.
package com.flurry.android;

public interface b {
    /**
     * Called when a session starts.
     */
    void a();
}
