package com.aspose.page.internal.cache;

/**
 * Loads the data of an ExpiringEntry.
 */
public interface EntryLoader {
    Object load();
}
