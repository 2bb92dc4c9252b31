package com.mivorio.dev690668.app716380;

/**
 * Interstitial states that InterstitialHelperBase acts on.
 */
final class AdState {
    static final int NONE = 0;
    static final int CLOSE_PENDING = 1;
    static final int CLOSE_OR_FAIL_PENDING = 2;
    static final int UNAVAILABLE = 3;
}
