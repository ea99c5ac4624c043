/*
 * Supplies a ValueStore; MapValueStore reads its parent's store for fallback lookups.
 */
package com.aspose.page.internal.util;

public interface StoreHolder {

    ValueStore getStore();
}
