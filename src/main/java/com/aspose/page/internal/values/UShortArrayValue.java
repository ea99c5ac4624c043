/*
 * Holds a TIFF SHORT tag as an int array of 16-bit unsigned values, two bytes each, so up to two
 * values fit in the entry and three or more go out of line. ArrayValue picks the path from
 * getElementSize and toValueObject. writeExtraData writes the out-of-line values, writeData fills
 * the inline field, and readData reads in place or seeks to the stored offset.
 */
package com.aspose.page.internal.values;

import com.aspose.page.internal.tiff.TiffType;

public final class UShortArrayValue extends ArrayValue
{
    private int[] values;
    
    public UShortArrayValue(int typeCode)
    {
        super(typeCode);
    }
    
    public int[] getValues()
    {
        return this.values;
    }
    
    public void setValues(int[] value)
    {
        this.values = value;
    }
    
    @Override
    public long getElementSize()
    {
        return 2;
    }
    
    @Override
    public com.aspose.page.internal.runtime.SystemArray toValueObject()
    {
        return com.aspose.page.internal.runtime.SystemArray.wrap(this.values);
    }
    
    @Override
    public int getDataType()
    {
        return TiffType.SHORT;
    }
    
    @Override
    public Object getValue()
    {
        return this.values;
    }
    
    @Override
    public void setValue(Object value)
    {
        // Null clears the values; any value that is not an int[] throws.
        if (value != null && !com.aspose.page.internal.conversion.CastHelper.isInstanceOf(value, int[].class))
        {
            throw new com.aspose.page.internal.runtime.ArgumentException("Only ushort array is supported.");
        }
        
        this.values = com.aspose.page.internal.conversion.CastHelper.tryCast(value, int[].class);
    }
    
    @Override
    public long writeExtraData(com.aspose.page.internal.streams.DataStream stream)
    {
        if (stream == null)
        {
            throw new com.aspose.page.internal.runtime.ArgumentNullException("dataStream");
        }
        
        long length = 0;
        // Three or more values exceed four bytes, which matches the base extra-data check; three
        // values write 6 bytes and return 6.
        if (this.values != null && this.values.length > 2)
        {
            stream.writeUInt16Array(this.values);
            length = com.aspose.page.internal.conversion.CastHelper.castToInt64((long) this.values.length * 2, 10);
        }
        
        return length;
    }
    
    @Override
    protected void readData(com.aspose.page.internal.streams.DataStream stream, long length)
    {
        // Up to two values fit the 4-byte field and are read in place; length here counts
        // elements, not bytes.
        if (com.aspose.page.internal.conversion.CastHelper.castToInt64(length, 10) <= 2L)
        {
            this.values = stream.readUInt16Array(length);
        }
        else
        {
            // data does not fit inline; follow the stored offset
            stream.seek(stream.readUInt32(), 0);
            this.values = stream.readUInt16Array(length);
        }
    }
    
    @Override
    protected com.aspose.page.internal.tags.TagValue createInstance()
    {
        // The copy is built with this value's tag id as its type code.
        return new UShortArrayValue(getTagId());
    }
    
    @Override
    protected void copyTo(com.aspose.page.internal.tags.TagValue target)
    {
        ((UShortArrayValue)target).values = com.aspose.page.internal.raster.ArrayUtils.cloneArray(this.values);
        super.copyTo(target);
    }
    
    @Override
    protected void writeData(com.aspose.page.internal.streams.DataStream stream)
    {
        stream.writeUInt16Array(this.values);
        // One value gets two padding bytes and two values get none, which keeps the field four
        // bytes wide.
        stream.write(new byte[4 - (this.values.length * 2)]);
    }
}
