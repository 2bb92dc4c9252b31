/*
 * Extends ClassNamesProvider without adding members, so implementers supply only
 * getClassNamesArray.
 */
package com.mivorio.dev690668.app716380;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
