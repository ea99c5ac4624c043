package com.aspose.page.internal.codec2;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;

/**
 * This is a light version of SortedList[int, T] without checks.
 */
public class SortedIntMap
        implements Cloneable  {
    /**
     * Invariant: keys[0..size) are strictly ascending and values[i] belongs to keys[i]. Slots from
     * size up hold 0 and null.
     */
    private int[] keys;
    private Object[] values;
    private int size;
    private static final int DEFAULT_CAPACITY = 16;

    // Constructs a new sorted list. The sorted list is initially empty and
    // has the default capacity of 16.
    public SortedIntMap() {
        keys = new int[DEFAULT_CAPACITY];
        values = new Object[DEFAULT_CAPACITY];
    }

    /**
     * Constructs a new sorted list. The sorted list is initially empty and has
     * the given initial capacity. When the capacity is zero, it is increased
     * to 16 upon adding the first element, and then increased in multiples of
     * two as required.
     *
     * @throws ArgumentOutOfRangeException if capacity is negative.
     */
    public SortedIntMap(int capacity) {
        if (capacity < 0) {
            throw new com.aspose.page.internal.runtime.ArgumentOutOfRangeException("initialCapacity");
        }

        // Capacity 0 is allowed; the first insert grows it to 16 through ensureCapacity.
        keys = new int[capacity];
        values = new Object[capacity];
    }

    /**
     * @throws ArgumentException if duplicate keys are added.
     */
    public void insert(int key, Object value) {
        // The search covers only the first size slots, since unused slots hold 0 and would break
        // the sorted order. On a miss, ~index gives the insertion point.
        int index = ArrayUtils.binarySearch(keys, 0, size, key);
        if (index >= 0) {
            throw new com.aspose.page.internal.runtime.ArgumentException("duplicate");
        }

        insertAt(~index, key, value);
    }

    // Gets the capacity of this sorted list. The capacity of a sorted list
    // represents the allocated length of the internal arrays used to store the
    // keys and values of the list, and thus also indicates the maximum number
    // of entries the list can contain before a reallocation of the internal
    // arrays is required.
    public int capacity() {
        return keys.length;
    }

    /**
     * Refuses a capacity below size, so a negative value always throws. Only the first size
     * entries are copied.
     */
    public void setCapacity(int value) {
        if (value != keys.length) {
            if (value < size) {
                throw new com.aspose.page.internal.runtime.ArgumentOutOfRangeException("value");
            }
            // A requested capacity of 0, possible only when empty, yields 16-slot arrays, not
            // empty ones.
            if (value > 0) {
                int[] newKeys = new int[value];
                Object[] newValues = new Object[value];
                if (size > 0) {
                    com.aspose.page.internal.runtime.SystemArray.copyCore(com.aspose.page.internal.runtime.SystemArray.wrap(keys), 0, com.aspose.page.internal.runtime.SystemArray.wrap(newKeys), 0, size);
                    com.aspose.page.internal.runtime.SystemArray.copyCore(com.aspose.page.internal.runtime.SystemArray.wrap((Object) values), 0, com.aspose.page.internal.runtime.SystemArray.wrap((Object) newValues), 0, size);
                }
                keys = newKeys;
                values = newValues;
            } else {
                keys = new int[DEFAULT_CAPACITY];
                values = new Object[DEFAULT_CAPACITY];
            }
        }
    }

    public int count() {
        return size;
    }

    public void clear() {
        // Fresh default-size arrays are allocated, whatever the previous capacity was.
        size = 0;
        keys = new int[DEFAULT_CAPACITY];
        values = new Object[DEFAULT_CAPACITY];
    }

    public SortedIntMap cloneMap() {
        // Clones through Object.clone, then replaces the arrays so the clone shares nothing. The
        // result holds a copy of the entries with the same capacity.
        SortedIntMap clone = (SortedIntMap) cloneInternal();
        clone.size = size;
        clone.keys = keys.clone();
        clone.values = values.clone();
        return clone;
    }

    // Checks if this sorted list contains an entry with the given key.
    public boolean containsKey(int key) {
        return indexOfKey(key) >= 0;
    }

    /**
     * Returns true iff there is a mapping for the key.
     */
    public boolean hasKey(int key) {
        // Same result as containsKey.
        return indexOfKey(key) >= 0;
    }

    // Checks if this sorted list contains an entry with the given value.
    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    // Ensures that the capacity of this sorted list is at least the given
    // minimum value. If the current capacity of the list is less than min, the
    // capacity is increased to twice the current capacity or to min,
    // whichever is larger.
    private void ensureCapacity(int min) {
        // Doubles the capacity, or starts at 16 from 0: a full 16 becomes 32. The min argument
        // wins only when larger.
        int newCapacity = keys.length == 0 ? DEFAULT_CAPACITY : keys.length * 2;
        if (newCapacity < min) {
            newCapacity = min;
        }

        setCapacity(newCapacity);
    }

    // Returns the value at a given index.
    public Object valueAt(int index) {
        if (index < 0 || index >= size) {
            throw new com.aspose.page.internal.runtime.ArgumentOutOfRangeException("index");
        }
        return values[index];
    }

    public int keyAt(int index) {
        if (index < 0 || index >= size) {
            throw new com.aspose.page.internal.runtime.ArgumentOutOfRangeException("index");
        }
        return keys[index];
    }

    /**
     * Returns the value associated with a key, or null iff the key is not
     * currently bound to a value.
     */
    public Object get(int key) {
        int i = indexOfKey(key);
        return (i >= 0) ? values[i] : null;
    }

    /**
     * Binds the specified key to the specified value. If the key is already
     * bound, its value changes accordingly.
     */
    public void put(int key, Object value) {
        // An existing key has its value replaced in place; insert throws instead.
        int index = ArrayUtils.binarySearch(keys, 0, size, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }

        insertAt(~index, key, value);
    }

    // Returns the index of the entry with the given key. If the key is not
    // found, the function returns -1.
    public int indexOfKey(int key) {
        int i = ArrayUtils.binarySearch(keys, 0, size, key);
        // A miss gives -1, not the insertion complement that put and insert rely on.
        return (i >= 0) ? i : -1;
    }

    public int indexOfValue(Object value) {
        // Linear scan limited to the used slots.
        return com.aspose.page.internal.runtime.SystemArray.arrayIndexOfRange(values, value, 0, size);
    }

    private void insertAt(int index, int key, Object value) {
        // Grows only when full, so appends are amortized by doubling.
        if (size == keys.length) {
            ensureCapacity(size + 1);
        }
        // Shifts the tail right by one to open slot index; nothing moves when appending at the
        // end.
        if (index < size) {
            com.aspose.page.internal.runtime.SystemArray.copyCore(com.aspose.page.internal.runtime.SystemArray.wrap(keys), index, com.aspose.page.internal.runtime.SystemArray.wrap(keys), index + 1, size - index);
            com.aspose.page.internal.runtime.SystemArray.copyCore(com.aspose.page.internal.runtime.SystemArray.wrap((Object) values), index, com.aspose.page.internal.runtime.SystemArray.wrap((Object) values), index + 1, size - index);
        }

        keys[index] = key;
        values[index] = value;
        size++;
    }

    // Removes the key and object at index from this sorted list.
    public void removeAt(int index) {
        if (index < 0 || index >= size) {
            throw new com.aspose.page.internal.runtime.ArgumentOutOfRangeException("index");
        }
        // After the tail shifts left, the vacated last slot is cleared below, so no stale value
        // stays referenced and unused keys remain 0.
        size--;
        if (index < size) {
            com.aspose.page.internal.runtime.SystemArray.copyCore(com.aspose.page.internal.runtime.SystemArray.wrap(keys), index + 1, com.aspose.page.internal.runtime.SystemArray.wrap(keys), index, size - index);
            com.aspose.page.internal.runtime.SystemArray.copyCore(com.aspose.page.internal.runtime.SystemArray.wrap((Object) values), index + 1, com.aspose.page.internal.runtime.SystemArray.wrap((Object) values), index, size - index);
        }

        keys[size] = 0;
        values[size] = null;
    }

    /**
     * Removes the entry with the given key, if present.
     */
    public void remove(int key) {
        int i = indexOfKey(key);
        if (i >= 0) {
            removeAt(i);
        }
    }

    // Sets the value at a given index.
    public void setValueAt(int index, Object value) {
        if (index < 0 || index >= size) {
            throw new com.aspose.page.internal.runtime.ArgumentOutOfRangeException("index");
        }
        // The key is untouched, so the sort order cannot change.
        values[index] = value;
    }

    public void trimToSize() {
        // When empty this gives 16 slots, not 0, because setCapacity maps 0 to the default.
        setCapacity(size);
    }

    protected Object cloneInternal() {
        try {
            // The class implements Cloneable, so Object.clone returns a shallow field copy and the
            // catch is not expected to run.
            return clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
