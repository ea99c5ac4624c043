/*
 * Adds a list of keys to a map dictionary, kept in the order each key first arrived. Writes
 * through set and putPair go to put, which adds a key to the list only when it is new. Putting the
 * same key again keeps its first place. Removing or clearing keeps the list and the map in step.
 */
package com.aspose.page.internal.codec2;

/**
 * This dictionary keeps the insertion order of the elements.
 * The order is provided by keys list.
 */
public class OrderedDictionary<TKey,TValue> extends com.aspose.page.internal.collections.MapDictionary<TKey,TValue>
{
    private com.aspose.page.internal.collections.ObjectList<TKey> keys = new com.aspose.page.internal.collections.ObjectList<TKey>();

    public OrderedDictionary() {
        super();
    }
    public OrderedDictionary(int size) {
        super(size);
    }

    public TValue getValue(TKey key) {
        return super.get(key);
    }

    @Override
    public void put(TKey key, TValue value) {
        // This check has to run before super.put, because after it containsKey would always be
        // true. For put(a), put(b), put(a), the order stays [a, b].
        if (!containsKey(key)) {
            keys.add(key);
        }
        super.put(key, value);
    }

    /**
     * Returns the internal list itself, so changing it changes the recorded order.
     */
    public com.aspose.page.internal.collections.IndexedList<TKey> getKeyOrder() {
        return keys;
    }

    @Override
    public void set(TKey key, TValue value)
    {
        put(key, value);
    }

    public void putPair(com.aspose.page.internal.collections.KeyValuePair<TKey, TValue> item)
    {
        put(item.getKey(), item.getValue());
    }

    @Override
    public void clear()
    {
        keys.clear();
        super.clear();
    }

    @Override
    public boolean removeKey(TKey key)
    {
        // The key leaves the list only when the map really held it, so both stay the same size.
        if(!super.removeKey(key))
        {
            return false;
        }
        keys.remove(key);
        return true;
    }

    public boolean removePair(com.aspose.page.internal.collections.KeyValuePair<TKey, TValue> item)
    {
        return removeKey(item.getKey());
    }
}
