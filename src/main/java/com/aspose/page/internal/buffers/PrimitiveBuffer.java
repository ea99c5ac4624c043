package com.aspose.page.internal.buffers;

/**
 * {@link BufferHandle} class, the parent class for buffers over primitive arrays.
 */
public abstract class PrimitiveBuffer extends ObjectBuffer<Object> {
    protected PrimitiveBuffer(Object data, int key, int offset) {
        super(data, key, offset);
    }

    @Override
    public abstract long getLength();
    /**
     * Element width in bytes. Subclasses multiply it by the array length to get the byte length.
     */
    public abstract int getElementSize();
}
