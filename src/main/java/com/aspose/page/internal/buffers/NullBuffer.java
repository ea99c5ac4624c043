package com.aspose.page.internal.buffers;

/**
 * Handler for a null buffer.
 * <p>
 * {@link #getLength()} of this class is not supported.
 */
class NullBuffer extends BufferHandle
{
    // Shared placeholder value for all null buffers.
    private static final Object nullValue = new Object();

    public NullBuffer(int key, int offset)
    {
        // A shared non-null placeholder means every null buffer has the same value, so null
        // buffers compare equal by offset alone.
        super(nullValue, key, offset);
    }

    @Override
    public long getLength()
    {
        return 0;
    }
}
