/*
 * Models array-valued TIFF tags whose byte size decides where the elements go: subclasses supply
 * the element size, the wrapped array and the inline writer, and this class derives the element
 * count and the out-of-line size from them. Above four bytes, writeInlineData writes only the
 * given 32-bit value into the entry. Otherwise the elements fill the entry itself, or a zero field
 * does when there is no array.
 */
package com.aspose.page.internal.values;

public abstract class ArrayValue extends com.aspose.page.internal.tags.TagValue
{
    public abstract long getElementSize();
    
    public abstract com.aspose.page.internal.runtime.SystemArray toValueObject();
    
    @Override
    public final long getCount()
    {
        long length = 0L;
        if (toValueObject() != null)
        {
            length = toValueObject().getLength();
        }
        return length;
    }
    
    @Override
    public final long getExtraDataSize()
    {
        // Example: three 2-byte elements give 6 bytes, which are kept as extra data; two elements
        // give 4 bytes, which fit the 4-byte field, so the result drops to 0.
        long size = com.aspose.page.internal.conversion.CastHelper.castToInt64(com.aspose.page.internal.conversion.CastHelper.castToInt64(getElementSize(), 10) * com.aspose.page.internal.conversion.CastHelper.castToInt64(getCount(), 10), 10);
        if (com.aspose.page.internal.conversion.CastHelper.castToInt64(size, 10) <= 4L)
        {
            size = 0L;
        }
        return size;
    }
    
    protected ArrayValue(int typeCode)
    {
        super(typeCode);
    }
    
    @Override
    protected final void writeInlineData(com.aspose.page.internal.streams.DataStream stream, long length)
    {
        if (com.aspose.page.internal.conversion.CastHelper.castToInt64(getExtraDataSize(), 10) > 0L)
        {
            stream.writeUInt32(length);
        }
        else
        {
            if (toValueObject() == null)
            {
                stream.writeInt32(0);
            }
            else
            {
                writeData(stream);
            }
        }
    }
    
    protected abstract void writeData(com.aspose.page.internal.streams.DataStream stream);
}
