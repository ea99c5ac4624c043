/*
 * Keyed value storage linked to a parent StoreHolder, which MapValueStore uses for fallback
 * lookups.
 */
package com.aspose.page.internal.util;

public interface ValueStore {

    Object get(Object key);

    void put(Object key, Object value);

    StoreHolder getParent();

    void setParent(StoreHolder value);
}
