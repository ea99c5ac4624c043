/*
 * Holds a TIFF BYTE tag as a raw byte array with one byte per element, so up to four bytes are
 * stored inline and longer arrays go out of line. writeExtraData emits the out-of-line bytes,
 * readData chooses the inline or offset path from the element count, and writeData fills the
 * inline field.
 */
package com.aspose.page.internal.values;

import com.aspose.page.internal.tiff.TiffType;

public final class ByteArrayValue extends ArrayValue
{
    private byte[] bytes;
    
    public ByteArrayValue(int typeCode)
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
    public com.aspose.page.internal.runtime.SystemArray toValueObject()
    {
        return com.aspose.page.internal.runtime.SystemArray.wrap(this.bytes);
    }
    
    @Override
    public long getElementSize()
    {
        return 1;
    }
    
    @Override
    public int getDataType()
    {
        return TiffType.BYTE;
    }
    
    @Override
    public Object getValue()
    {
        return this.bytes;
    }
    
    @Override
    public void setValue(Object value)
    {
        // Null passes this check and clears the array; any value that is not a byte[] is rejected.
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
        // The more-than-four test mirrors getExtraDataSize, so bytes are emitted exactly when the
        // base class reported extra data, and the returned length equals that size.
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
        // Up to four bytes sit in the entry itself, so exactly length bytes are read from the
        // current position.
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
    protected com.aspose.page.internal.tags.TagValue createInstance()
    {
        // The new instance takes this value's tag id as its type code.
        return new ByteArrayValue(getTagId());
    }
    
    @Override
    protected void copyTo(com.aspose.page.internal.tags.TagValue target)
    {
        ((ByteArrayValue)target).bytes = com.aspose.page.internal.raster.ArrayUtils.cloneArray(this.bytes);
        super.copyTo(target);
    }
    
    @Override
    protected void writeData(com.aspose.page.internal.streams.DataStream stream)
    {
        stream.write(this.bytes);
        // Pads the inline field to four bytes: a two-byte array gets two zero bytes. This path is
        // only reached when the array holds at most four bytes.
        stream.write(new byte[4 - this.bytes.length]);
    }
}
