package com.aspose.page.internal.buffers;

/**
 * BufferHandler primitive implementation for short.
 *
 * <p>
 * {@link #getLength()} = buffer size in bytes.
 * <p>
 */
class ShortBuffer extends PrimitiveBuffer {
    public ShortBuffer(short[] data, int key, int offset) {
        super(data, key, offset);
    }

    public short[] getShortArray() {
        return (short[]) getValue();
    }

    @Override
    public long getLength() {
        // Length is in bytes, two per element. For example, 10 shorts give 20.
        return (getShortArray().length * getElementSize());
    }

    @Override
    public int getElementSize() {
        return 2;
    }
}
