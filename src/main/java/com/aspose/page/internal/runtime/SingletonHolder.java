/*
 * Holds one shared instance, INSTANCE; the private constructor allows no other.
 */
package com.aspose.page.internal.runtime;

@Internal
public class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
