/*
 * Maps encoding names to tables filled from string arrays; register checks, takes the lock, then
 * checks again so concurrent callers add each name only once.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;

public class EncodingCache {
    private MapDictionary<String, EncodingTable> map;
    private Object lock;

    EncodingCache() {
        lock = new Object();
        map = new MapDictionary<String, EncodingTable>();
    }

    public void register(String encoding, String[] cid) {
        if (!map.containsKey(encoding)) {
            synchronized (lock) {
                // Check again under the lock
                if (!map.containsKey(encoding)) {
                    EncodingTable cached;
                    cached = new EncodingTable();

                    for (int i = 0; i < cid.length; i++) {
                        // Slot i holds cid[i]; a later register call with the same name keeps the
                        // first table.
                        cached.set(i, cid[i]);
                    }

                    map.add(encoding, cached);
                }
            }
        }
    }

    EncodingTable find(String encoding) {
        if (map.containsKey(encoding)) {
            return map.get(encoding);
        }
        return null;
    }
}
