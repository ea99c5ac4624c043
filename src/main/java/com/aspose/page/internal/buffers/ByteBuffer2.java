package com.aspose.page.internal.buffers;

/**
 * BufferHandler primitive implementation for byte arrays.
 * <p>
 * Using {@link #getLength()} of this class is supported for byte arrays.
 * It returns the buffer size in bytes.
 */
class ByteBuffer2 extends PrimitiveBuffer {
    public ByteBuffer2(byte[] data, int key, int offset) {
        super(data, key, offset);
    }

    public byte[] getByteArray() {
        return (byte[]) getValue();
    }

    @Override
    public long getLength() {
        // One byte per element, so the length equals the array length. For example, 10 bytes give
        // 10.
        return (getByteArray().length * getElementSize());
    }

    @Override
    public int getElementSize() {
        return 1;
    }
}
