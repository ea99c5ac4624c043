package com.aspose.page.internal.buffers;

/**
 * {@link BufferHandle} primitive implementation for int buffers.
 * <p>
 * {@link #getLength()} of this class is supported for int arrays.
 * It returns the buffer size in bytes.
 */
class IntBuffer extends PrimitiveBuffer {
    public IntBuffer(int[] data, int key, int offset) {
        super(data, key, offset);
    }

    public int[] getIntArray() {
        return (int[]) getValue();
    }

    @Override
    public long getLength() {
        // Four bytes per element. For example, 10 ints give 40, which is the buffer size in bytes.
        return (getIntArray().length * getElementSize());
    }

    @Override
    public int getElementSize() {
        return 4;
    }
}
