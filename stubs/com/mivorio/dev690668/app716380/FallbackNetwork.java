// Stand-in for the fallback ad network: there is none here, so it shows nothing.
package com.mivorio.dev690668.app716380;

final class FallbackNetwork extends AdNetwork {
}
