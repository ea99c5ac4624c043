package com.aspose.page.internal.util;

import java.util.HashMap;
import java.util.Map;

public class MapValueStore implements ValueStore {

    private StoreHolder parent;

    /**
     * Keys are matched by equals and hashCode.
     */
    private Map<Object, Object> values = new HashMap<Object, Object>();

    /**
     * Gets value associated with key. Is there is no value provided then fallback to parent ValueStore.
     * Returns null if key not found neither in this nor in parent's Map.
     *
     * @param key Key to get value from Map
     * @return Value corresponds to key parameter
     */
    @Override
    public Object get(Object key) {
        // A null key is never stored, so it always yields null without asking the parent.
        if (key == null)
            return null;
        Object result = null;
        // containsKey, not a null check, so a key explicitly mapped to null hides the parent's
        // value.
        if (values.containsKey(key)) {
            result = values.get(key);
        } else if (getParent() != null) {
            ValueStore parentStore = getParent().getStore();
            // The lookup repeats up the chain of holders until a store has the key or a parent or
            // store is missing.
            if (parentStore != null)
                return parentStore.get(key);
        }
        return result;
    }

    /**
     * Assigns value to corresponds key in Map
     *
     * @param key   Key to map with value
     * @param value Value to map with key
     */
    @Override
    public void put(Object key, Object value) {
        // Null keys are silently dropped, matching get, which never finds them.
        if (key == null)
            return;
        values.put(key, value);
    }

    /**
     * Gets parent StoreHolder if any
     *
     * @return parent StoreHolder
     */
    @Override
    public StoreHolder getParent() {
        return parent;
    }

    /**
     * Sets value of parent StoreHolder
     *
     * @param value StoreHolder to set
     */
    @Override
    public void setParent(StoreHolder value) {
        this.parent = value;
    }
}
