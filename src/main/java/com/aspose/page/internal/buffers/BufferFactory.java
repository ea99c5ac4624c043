package com.aspose.page.internal.buffers;

/**
 * Stateless buffer creation factory.
 */
class BufferFactory {
    /**
     * Creates a buffer handle with the specified offset from raw data.
     * <p>
     * This is a low level interface to the buffer creation service.
     * <p>
     * Typical buffer creation: <code>BufferHandle.wrap(someData)</code>
     *
     * @param data   Data object within the buffer.
     *               A null value yields a null buffer.
     * @param key    Generated key associated with the data chunk.
     *               Zero for a "null" buffer.
     * @param offset Offset of the buffer.
     * @return Buffer handle.
     */
    public static BufferHandle create(Object data, int key, int offset) {
        // Null data or a negative key or offset gives a NullBuffer instead of an exception. This
        // also happens when fromCombinedKey finds the data already collected.
        if (data == null || key < 0 || offset < 0) {
            return new NullBuffer(key, offset);
        }

        // Only these four exact array types are matched. Other arrays, such as char[] or float[],
        // become an ObjectBuffer whose length is 0.
        if (data instanceof byte[]) {
            return new ByteBuffer2((byte[]) data, key, offset);
        } else if (data instanceof short[]) {
            return new ShortBuffer((short[]) data, key, offset);
        } else if (data instanceof int[]) {
            return new IntBuffer((int[]) data, key, offset);
        } else if (data instanceof long[]) {
            return new LongBuffer((long[]) data, key, offset);
        } else {
            return new ObjectBuffer<Object>(data, key, offset);
        }
    }
}
