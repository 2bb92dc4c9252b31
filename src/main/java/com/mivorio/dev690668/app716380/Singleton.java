/*
 * Single instance, created by the JVM's class initialization the first time Holder.INSTANCE is
 * accessed.
 */
package com.mivorio.dev690668.app716380;

public final class Singleton {
    private Singleton() {}

    static final class Holder {
        public static final Singleton INSTANCE = new Singleton();
    }
}
