package com.mivorio.dev690668.app716380;

final class AdConfig {
    /**
     * The screen an ad is placed on.
     */
    enum Placement {
        INDEX,
        CONTENT
    }
}
