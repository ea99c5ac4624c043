/*
 * Keeps a list of items that each carry a key, read by the subclass through getKeyForItem, and
 * refuses a second item with an equal key. Key lookups use a MapDictionary index when one exists
 * and a backward linear scan otherwise. The index is built in the constructor when the threshold
 * is 0, or on the insert that takes the size past a positive threshold; -1 means it is never
 * built. Adds, removals and replacements all pass through the overridden insertItem, removeAt and
 * setItemDirect, which keep the index and the list in step.
 */
package com.aspose.page.internal.collection;

import com.aspose.page.internal.collections.Dictionary;
import com.aspose.page.internal.collections.EqualityComparer;
import com.aspose.page.internal.comparers.IEqualityComparer;
import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.KeyNotFoundException;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.Internal;

@Internal
public abstract class KeyedList<TKey, TItem> extends SyncList<TItem> {

    /**
     * Key-to-item map. It stays null until built, and from then on every mutator updates it
     * together with the list.
     */
    private MapDictionary<TKey, TItem> index;

    private IEqualityComparer<TKey> comparer;

    /**
     * 0 builds the index at once and -1 never builds it. A positive n builds it when the size
     * first exceeds n, so n = 2 builds it on the third insert.
     */
    private int indexThreshold;

    protected KeyedList() {
        this(null, 0);
    }

    protected KeyedList(IEqualityComparer<TKey> comparer) {
        this(comparer, 0);
    }

    protected KeyedList(IEqualityComparer<TKey> comparer, int dictionaryCreationThreshold) {
        if (comparer != null) {
            this.comparer = comparer;
        } else {
            // Without a comparer, keys are compared by DefaultEqualityComparer. The same comparer
            // is handed to the index, so scans and map lookups agree.
            this.comparer = new EqualityComparer.DefaultEqualityComparer<TKey>();
        }
        indexThreshold = dictionaryCreationThreshold;
        if (dictionaryCreationThreshold == 0) {
            index = new MapDictionary<TKey, TItem>(this.comparer);
        }
    }

    public boolean containsKey(TKey key) {
        if (index != null) {
            return index.containsKey(key);
        } else {
            return indexOfKey(key) >= 0;
        }
    }

    private int indexOfKey(TKey key) {
        // Scans from the end and returns the last position whose key matches, or -1. The cost
        // grows with the size, which is why the index is used when present.
        for (int i = size() - 1; i >= 0; --i) {
            TKey itemKey = getKeyForItem(super.getItem(i));
            if (comparer.areEqual(key, itemKey)) {
                return i;
            }
        }
        return -1;
    }

    public boolean removeKey(TKey key) {
        if (index != null) {
            TItem item = null;
            Object[] itemRef = {item};
            boolean found = index.tryGetValue(key, itemRef);
            item = (TItem) itemRef[0];
            if (found) {
                // super.remove finds the position and then calls removeAt, which this class
                // overrides, so the index entry is dropped as well.
                return super.remove(item);
            }
            return false;
        } else {
            int index = indexOfKey(key);
            if (index == -1) {
                return false;
            }
            removeAt(index);
            return true;
        }
    }

    public IEqualityComparer<TKey> getComparer() {
        return comparer;
    }

    @Override
    public TItem getItem(int i) {
        // The first key in the index decides the mode: if it is an Integer, i is used as a key
        // rather than as a position.
        if (index != null && index.keys().size() > 0) {
            boolean integerKeys = false;
            com.aspose.page.internal.collections.Enumerator<TKey> e = index.keys().getEnumerator();
            if (e.hasNext()) {
                integerKeys = e.next() instanceof Integer;
            }
            if (!integerKeys) {
                return super.getItem(i);
            } else {
                // Integer keys take precedence over positional access
                return getItemByKey((TKey) (Integer) i);
            }
        } else {
            return super.getItem(i);
        }
    }

    public TItem getItemByKey(TKey key) {
        if (index != null) {
            // With an index the lookup goes to the map. Without one, a missing key throws
            // KeyNotFoundException.
            return index.get(key);
        } else {
            int i = indexOfKey(key);
            if (i >= 0) {
                return super.getItem(i);
            }
            throw new KeyNotFoundException();
        }
    }

    /**
     * Checks that the item is present, returns early when the key is unchanged, and rejects a key
     * already in use. It then moves the item's index entry from oldKey to newKey; without an index
     * only the checks run.
     */
    protected void changeItemKey(TItem item, TKey newKey) {
        if (!contains(item)) {
            throw new ArgumentException();
        }
        TKey oldKey = getKeyForItem(item);
        if (comparer.areEqual(oldKey, newKey)) {
            return;
        }
        if (containsKey(newKey)) {
            throw new ArgumentException();
        }
        if (index != null) {
            if (!index.removeKey(oldKey)) {
                throw new ArgumentException();
            }
            index.add(newKey, item);
        }
    }

    @Override
    public void clear() {
        if (index != null) {
            index.clear();
        }
        super.clear();
    }

    protected abstract TKey getKeyForItem(TItem item);

    @Override
    public void insertItem(int index, TItem item) {
        TKey key = getKeyForItem(item);
        // A null key is refused before anything changes, so neither the list nor the index ever
        // holds one.
        if (key == null) {
            throw new ArgumentNullException("GetKeyForItem(item)");
        }
        if (this.index != null && this.index.containsKey(key)) {
            throw new ArgumentException("An element with the same key already exists in the dictionary.");
        }
        // Without an index, duplicates are found by a full forward scan using the comparer.
        if (this.index == null) {
            for (int i = 0; i < size(); i++) {
                if (comparer.areEqual(key, getKeyForItem(super.getItem(i)))) {
                    throw new ArgumentException("An element with the same key already exists in the dictionary.");
                }
            }
        }
        super.insertItem(index, item);
        if (this.index != null) {
            this.index.add(key, item);
        } else {
            // Build the lookup index once the list grows past the threshold
            if (indexThreshold != -1 && size() > indexThreshold) {
                // Built from every item in list order, including the one just inserted.
                this.index = new MapDictionary<TKey, TItem>(comparer);
                for (int i = 0; i < size(); i++) {
                    TItem localItem = super.getItem(i);
                    this.index.add(getKeyForItem(localItem), localItem);
                }
            }
        }
    }

    @Override
    public void removeAt(int index) {
        if (this.index != null) {
            // The key is read before super.removeAt, while the item is still at that position.
            TKey key = getKeyForItem(super.getItem(index));
            this.index.removeKey(key);
        }
        super.removeAt(index);
    }

    @Override
    protected void setItemDirect(int index, TItem value) {
        if (this.index != null) {
            // Swaps the old key for the new one before the slot is replaced. A new key held by
            // another item is rejected before the index changes.
            TKey oldKey = getKeyForItem(super.getItem(index));
            TKey newKey = getKeyForItem(value);
            if (!comparer.areEqual(oldKey, newKey) && this.index.containsKey(newKey)) {
                throw new ArgumentException("An element with the same key already exists in the dictionary.");
            }
            this.index.removeKey(oldKey);
            this.index.add(newKey, value);
        }
        super.setItemDirect(index, value);
    }

    /**
     * Exposes the live index, or null when none has been built.
     */
    protected Dictionary<TKey, TItem> getIndex() {
        return this.index;
    }
}
