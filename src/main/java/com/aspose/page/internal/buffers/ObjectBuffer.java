/*
 * Holds an arbitrary non-null object with a non-negative key and offset, and reports length 0.
 */
package com.aspose.page.internal.buffers;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;

/**
 * BufferHandler implementation for generic objects.
 * <p>
 * Using {@link #getLength()} of this class is not supported.
 */
class ObjectBuffer<T> extends BufferHandle {

    public ObjectBuffer(T data, int key, int offset) {
        // Java requires the super call first, so the checks below run after the fields are set; a
        // failing check throws and no object is returned.
        super(data, key, offset);

        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (key < 0) {
            throw new ArgumentException("key should be positive");
        }

        if (offset < 0) {
            throw new ArgumentException("offset should be positive");
        }
    }

    public T getObject() {
        return (T) getValue();
    }

    @Override
    public long getLength() {
        return 0;
    }
}
