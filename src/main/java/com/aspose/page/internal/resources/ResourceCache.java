package com.aspose.page.internal.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resources kept for reuse across the work of one thread flow; clear drops them all.
 */
public final class ResourceCache {

    private static final Map<Object, Object> ENTRIES = new ConcurrentHashMap<Object, Object>();

    private ResourceCache() {
    }

    public static void clear() {
        ENTRIES.clear();
    }
}
