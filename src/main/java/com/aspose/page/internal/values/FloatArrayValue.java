/*
 * Holds a TIFF FLOAT tag as an array of 4-byte floats, so one value fits the entry inline and two
 * or more go out of line. ArrayValue uses getElementSize and toValueObject to choose the path.
 * writeExtraData writes the out-of-line floats, writeData fills the inline field, and readData
 * reads one float in place or seeks to the stored offset.
 */
package com.aspose.page.internal.values;

import com.aspose.page.internal.tiff.TiffType;

public final class FloatArrayValue extends ArrayValue
{
    private float[] values;
    
    public FloatArrayValue(int typeCode)
    {
        super(typeCode);
    }
    
    public float[] getValues()
    {
        return this.values;
    }
    
    public void setValues(float[] value)
    {
        this.values = value;
    }
    
    @Override
    public long getElementSize()
    {
        return 4;
    }
    
    @Override
    public com.aspose.page.internal.runtime.SystemArray toValueObject()
    {
        return com.aspose.page.internal.runtime.SystemArray.wrap(this.values);
    }
    
    @Override
    public int getDataType()
    {
        return TiffType.FLOAT;
    }
    
    @Override
    public Object getValue()
    {
        return this.values;
    }
    
    @Override
    public void setValue(Object value)
    {
        // Null is accepted and clears the values; any other value that is not a float[] throws.
        if (value != null && !com.aspose.page.internal.conversion.CastHelper.isInstanceOf(value, float[].class))
        {
            throw new com.aspose.page.internal.runtime.ArgumentException("Only float array is supported.");
        }
        
        this.values = com.aspose.page.internal.conversion.CastHelper.tryCast(value, float[].class);
    }
    
    @Override
    public long writeExtraData(com.aspose.page.internal.streams.DataStream stream)
    {
        if (stream == null)
        {
            throw new com.aspose.page.internal.runtime.ArgumentNullException("dataStream");
        }
        
        long length = 0;
        // More than one float means more than four bytes, which matches the base extra-data check;
        // two floats write 8 bytes and return 8.
        if (this.values != null && this.values.length > 1)
        {
            stream.writeFloatArray(this.values);
            length = com.aspose.page.internal.conversion.CastHelper.castToInt64((long) this.values.length * 4, 10);
        }
        
        return length;
    }
    
    @Override
    protected void readData(com.aspose.page.internal.streams.DataStream stream, long length)
    {
        // Exactly one float fills the 4-byte field, so it is read in place.
        if (com.aspose.page.internal.conversion.CastHelper.castToInt64(length, 10) == 1)
        {
            this.values = stream.readFloats(1);
        }
        else
        {
            // data does not fit inline; follow the stored offset
            stream.seek(stream.readUInt32(), 0);
            this.values = stream.readFloatArray(length);
        }
    }
    
    @Override
    protected com.aspose.page.internal.tags.TagValue createInstance()
    {
        // The new instance takes this value's tag id as its type code.
        return new FloatArrayValue(getTagId());
    }
    
    @Override
    protected void copyTo(com.aspose.page.internal.tags.TagValue target)
    {
        ((FloatArrayValue)target).values = com.aspose.page.internal.raster.ArrayUtils.cloneArray(this.values);
        super.copyTo(target);
    }
    
    @Override
    protected void writeData(com.aspose.page.internal.streams.DataStream stream)
    {
        stream.writeFloatArray(this.values);
        // One float needs no padding; an empty array writes four zero bytes so the field stays
        // four bytes wide.
        stream.write(new byte[4 - (this.values.length * 4)]);
    }
}
