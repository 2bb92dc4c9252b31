// Stand-in for an ad network's tracker: there is no ad network here, so it does nothing.
package com.mivorio.dev690668.app716380;

final class ListTracker extends ActivityTracker {
}
