/*
 * Maps int keys to objects held only through WeakReference, so registering never keeps data alive.
 * register draws keys from a wrapping counter, get turns a key back into its object or null, and
 * release drops a key. Every access to the static table goes through one lock, and entries whose
 * objects were collected are purged lazily.
 */
package com.aspose.page.internal.buffers;

import com.aspose.page.internal.runtime.ArgumentNullException;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class HandleRegistry {
    // Weakly referenced data by key.
    private final static HashMap<Integer, WeakReference<Object>> handles = new HashMap<Integer, WeakReference<Object>>();
    private final static Object lock = new Object();

    /**
     * Last key handed out; it starts at 0, so the first key returned is 1.
     */
    private static int counter = 0;
    /**
     * Total registrations ever made; BigInteger so it cannot overflow, and neither release nor
     * purging ever decreases it.
     */
    private static BigInteger handleCount = BigInteger.ZERO;
    private static long lastCleanup = 0;

    /**
     * Purges only when the table holds over 100 entries and more than 100 ms have passed since the
     * last purge, which bounds how often the full scan runs.
     */
    private static boolean needsCleanup() {
        return handles.size() > 100 && (System.currentTimeMillis() - lastCleanup) > 100;
    }

    private static void purgeCleared() {
        // Keys are collected first and removed afterwards because removing from a HashMap while
        // iterating its entrySet would throw ConcurrentModificationException.
        ArrayList<Integer> toRemove = new ArrayList<>();
        for (Map.Entry<Integer, WeakReference<Object>> entry : handles.entrySet()) {
            if (entry.getValue().get() == null) {
                toRemove.add(entry.getKey());
            }
        }

        for (int key : toRemove) {
            handles.remove(key);
        }

        lastCleanup = System.currentTimeMillis();
    }

    private static Integer registerReference(WeakReference<Object> ref) {
        synchronized (lock) {
            if (needsCleanup()) {
                purgeCleared();
            }

            Integer key;
            // Skips keys still in the table, which matters once the counter has wrapped.
            do {
                key = nextId();
            } while (handles.containsKey(key));
            handles.put(key, ref);
            handleCount = handleCount.add(BigInteger.ONE);
            return key;
        }
    }

    private static int nextId() {
        // Wraps around to 0 after Integer.MAX_VALUE.

        if (counter == Integer.MAX_VALUE) {
            counter = 0;
        } else {
            counter++;
        }

        return counter;
    }

    public static int register(Object data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        return registerReference(new WeakReference<Object>(data));
    }

    public static Object get(int key) {
        synchronized (lock) {
            WeakReference<Object> ref = handles.get(key);
            if (ref == null) {
                return null;
            }

            Object obj = ref.get();
            if (obj == null) {
                // No longer need to store the WeakReference once it is cleared.
                handles.remove(key);
            }

            return obj;
        }
    }

    public static BigInteger getHandleCount() {
        synchronized (lock) {
            return handleCount;
        }
    }

    public static int size() {
        synchronized (lock) {
            if (needsCleanup()) {
                purgeCleared();
            }

            return handles.size();
        }
    }

    /**
     * Removes the entry with the matching key from the registry.
     */
    public static void release(Integer key) {
        synchronized (lock) {
            handles.remove(key);
        }
    }
}
