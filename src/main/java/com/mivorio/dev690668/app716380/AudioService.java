/*
 * Holds only a four-value playback state enum, in ordinal order.
 */
package com.mivorio.dev690668.app716380;

public final class AudioService {
    enum PlaybackState {
        Stopped,
        Preparing,
        Playing,
        Paused
    }
}
