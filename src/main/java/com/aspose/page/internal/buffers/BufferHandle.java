package com.aspose.page.internal.buffers;

import com.aspose.page.internal.runtime.IntPtr;

/**
 * Base class to wrap any data chunk to associate it with a key.
 * <p>
 * {@link BufferHandle} associates the raw data with a key
 * registered in the {@link HandleRegistry}.
 * <p>
 * The key can be 0, when data is null.
 */
public abstract class BufferHandle {
    /**
     * Null data gets key 0 and no registry entry, so this is a NullBuffer.
     */
    public static final BufferHandle NULL_HANDLE = BufferHandle.wrap(null);

    private Object value;
    private final int key;
    private final int offset;

    protected BufferHandle(Object value, int key, int offset) {
        // The handle holds value strongly, so the registry's weak reference stays valid while this
        // handle is reachable.
        this.value = value;
        this.key = key;
        this.offset = offset;
    }

    public Object getValue() {
        return this.value;
    }

    /**
     * Gets the object the handle holds, such as the future of a scheduled task.
     */
    public Object getFuture() {
        return this.value;
    }

    public int getKey() {
        return this.key;
    }

    public int getOffset() {
        return this.offset;
    }

    public long getCombinedKey() {
        return BufferHandle.combineKey(getKey(), getOffset());
    }

    public abstract long getLength();

    /**
     * Compares this buffer handle with another object using an offset and the underlying value.
     * <p>
     * The "key" is not compared, so that two handles with same offset and data but different keys are still equal.
     *
     * @param o Another buffer handle
     * @return true if offsets are the same, the other object is a buffer handle of the same class and the underlying value is the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BufferHandle that = (BufferHandle) o;
        if (offset != that.offset) {
            return false;
        }
        // Values are compared by reference, not equals. Two handles over equal but distinct arrays
        // are unequal. All NullBuffers share one placeholder, so null buffers with the same offset
        // are equal.
        return (value == null) ? (that.value == null) : (value == that.value);
    }

    @Override
    public int hashCode() {
        return 31 * offset + System.identityHashCode(value);
    }

    /**
     * Combines two 32-bits integers into a single 64-bit long.
     */
    public static long combineKey(int key, int offset) {
        // The offset must be non-negative, or its sign extension overwrites the key bits. Example:
        // key 3 and offset 5 give 3 * 2^32 + 5 = 12884901893.
        return (((long) key) << 32) | offset;
    }

    /**
     * Reverses {@link #combineKey(int, int)}.
     */
    public static BufferHandle fromCombinedKey(long combinedKey) {
        // The shift takes the upper half as the key, and the cast keeps the lower 32 bits as the
        // offset. Example: 12884901893 gives key 3 and offset 5.
        int key = (int) (combinedKey >> 32);
        int offset = (int) combinedKey;
        // If the key was released or its data collected, this returns a NullBuffer with the same
        // key and offset.
        Object buffer = HandleRegistry.get(key);
        return BufferFactory.create(buffer, key, offset);
    }

    /**
     * Creates a buffer handle associated with the passed data.
     */
    public static BufferHandle wrap(Object data) {
        return BufferHandle.wrap(data, 0);
    }

    /**
     * Creates a view over the passed data, starting at the specified offset.
     * <p>
     * If there are several views created from the same data,
     * each view will be associated with its own key.
     *
     * @param data   Raw data.
     * @param offset Offset within the data.
     * @return New buffer handle.
     */
    public static BufferHandle wrap(Object data, int offset) {
        // Every call registers the data anew, so wrapping the same array twice gives two keys.
        // Each entry remains until release or collection.
        int key = (data == null ? 0 : HandleRegistry.register(data));
        return BufferFactory.create(data, key, offset);
    }

    /**
     * Wraps this buffer handle into an {@link IntPtr}.
     */
    public IntPtr toCursor() {
        return new IntPtr(this);
    }

    /**
     * Removes this buffer handle's key from the {@link HandleRegistry}.
     */
    public void release() {
        // Only the registry entry is removed. This handle still holds its value.
        HandleRegistry.release(this.key);
    }
}
