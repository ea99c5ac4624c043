package com.aspose.page.internal.buffers;

/**
 * BufferHandler primitive implementation for long buffers.
 * <p>
 *  {@link #getLength()} = buffer size in bytes.
 */
class LongBuffer extends PrimitiveBuffer {
    public LongBuffer(long[] data, int key, int offset) {
        super(data, key, offset);
    }

    public long[] getLongArray() {
        return (long[]) getValue();
    }

    @Override
    public long getLength() {
        // Eight bytes per element. For example, 10 longs give 80.
        return (getLongArray().length * getElementSize());
    }

    @Override
    public int getElementSize() {
        return 8;
    }
}
