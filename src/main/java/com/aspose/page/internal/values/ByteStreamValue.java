/*
 * Holds a TIFF UNDEFINED tag as an opaque byte array and applies the inline-versus-offset rule
 * itself rather than through ArrayValue. The count is the byte length, or 0 when the array is
 * null. getExtraDataSize, writeExtraData and writeInlineData share the same more-than-four-bytes
 * threshold, so the entry and its extra data report matching sizes. readData reverses this: a
 * count of four or less is read in place, and larger counts are read through the stored offset.
 */
package com.aspose.page.internal.values;

import com.aspose.page.internal.tiff.TiffType;

public final class ByteStreamValue extends com.aspose.page.internal.tags.TagValue
{
    private byte[] bytes;
    
    public ByteStreamValue(int typeCode)
    {
        super(typeCode);
    }
    
    public byte[] getBytes()
    {
        return this.bytes;
    }
    
    public void setBytes(byte[] value)
    {
        this.bytes = value;
    }
    
    @Override
    public long getCount()
    {
        long length = 0L;
        if (this.bytes != null)
        {
            length = this.bytes.length;
        }
        return length;
    }
    
    @Override
    public int getDataType()
    {
        return TiffType.UNDEFINED;
    }
    
    @Override
    public long getExtraDataSize()
    {
        long size = getCount();
        // Five bytes stay as 5 extra bytes; four or fewer fit the 4-byte field and report 0.
        if (com.aspose.page.internal.conversion.CastHelper.castToInt64(size, 10) <= 4L)
        {
            size = 0L;
        }
        return size;
    }
    
    @Override
    public Object getValue()
    {
        return this.bytes;
    }
    
    @Override
    public void setValue(Object value)
    {
        if (value != null && !com.aspose.page.internal.conversion.CastHelper.isInstanceOf(value, byte[].class))
        {
            throw new com.aspose.page.internal.runtime.ArgumentException("Only byte array is supported.");
        }
        
        this.bytes = com.aspose.page.internal.conversion.CastHelper.tryCast(value, byte[].class);
    }
    
    @Override
    public long writeExtraData(com.aspose.page.internal.streams.DataStream stream)
    {
        if (stream == null)
        {
            throw new com.aspose.page.internal.runtime.ArgumentNullException("dataStream");
        }
        
        long length = 0L;
        // Writes only when the bytes did not fit inline and returns the number written, which
        // equals getExtraDataSize.
        if (this.bytes != null && this.bytes.length > 4)
        {
            stream.write(this.bytes);
            length = this.bytes.length;
        }
        
        return length;
    }
    
    @Override
    protected void readData(com.aspose.page.internal.streams.DataStream stream, long length)
    {
        // Reads exactly length bytes in place when the data fits the entry's 4-byte field.
        if (com.aspose.page.internal.conversion.CastHelper.castToInt64(length, 10) <= 4L)
        {
            this.bytes = new byte[(int)com.aspose.page.internal.conversion.CastHelper.castToInt64(length, 10)];
            stream.readBytes(this.bytes);
        }
        else
        {
            // data does not fit inline; follow the stored offset
            stream.seek(stream.readUInt32(), 0);
            this.bytes = stream.readByteArray(length);
        }
    }
    
    @Override
    protected void writeInlineData(com.aspose.page.internal.streams.DataStream stream, long length)
    {
        // Above four bytes the field holds the given value, which readData later seeks to as an
        // offset.
        if (com.aspose.page.internal.conversion.CastHelper.castToInt64(getCount(), 10) > 4L)
        {
            stream.writeUInt32(length);
        }
        else if (this.bytes != null)
        {
            stream.write(this.bytes);
            // Zero padding keeps the field four bytes wide: three bytes get one padding byte.
            stream.write(new byte[4 - this.bytes.length]);
        }
        else
        {
            // A null array still occupies the field, as four zero bytes.
            stream.write(new byte[4]);
        }
    }
    
    @Override
    protected com.aspose.page.internal.tags.TagValue createInstance()
    {
        return new ByteStreamValue(getTagId());
    }
    
    @Override
    protected void copyTo(com.aspose.page.internal.tags.TagValue target)
    {
        ((ByteStreamValue)target).bytes = com.aspose.page.internal.raster.ArrayUtils.cloneArray(this.bytes);
        super.copyTo(target);
    }
}
