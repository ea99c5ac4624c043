/*
 * Represents a tag whose value is an array of signed 32-bit SLONG elements, stored as Java ints.
 * One element fits an entry's 4-byte inline slot, so readData reads it in place and writeData
 * writes it there. Any other count is read through a stored offset and written out of line by
 * writeExtraData. copyTo gives each copy its own array.
 */
package com.aspose.page.internal.values;

import com.aspose.page.internal.tiff.TiffType;
import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.raster.ArrayUtils;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.streams.DataStream;

public final class SignedLongArrayValue extends ArrayValue
{

    private int[] values;

    public SignedLongArrayValue(int tag)
    {
        super(tag);
    }

    public int[] getValues()
    {
        return values;
    }

    public void setValues(int[] values)
    {
        this.values = values;
    }

    @Override
    public SystemArray toValueObject()
    {
        return SystemArray.wrap(this.values);
    }

    @Override
    public long getElementSize()
    {
        return 4;
    }

    @Override
    public int getDataType()
    {
        return TiffType.SLONG;
    }

    @Override
    public Object getValue()
    {
        return this.values;
    }

    @Override
    public void setValue(Object value)
    {
        // Null clears the values; any other object that is not an int[] is rejected.
        if (value != null && !(CastHelper.isInstanceOf(value, int[].class)))
        {
            throw new ArgumentException("Only signed integer array is supported.");
        }
        this.values = CastHelper.tryCast(value, int[].class);
    }

    @Override
    public long writeExtraData(DataStream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("dataStream");
        }

        // Remains 0 for null, empty or single-element arrays, which need no extra block. For
        // example, 4 values write 16 bytes and return 16.
        long size = 0;
        //cast to long first
        if (this.values != null && this.values.length > 1)
        {
            stream.write(this.values);
            size = CastHelper.castToInt64((long) this.values.length * 4, 10);
        }
        return size;
    }

    @Override
    protected void readData(DataStream stream, long count)
    {
        // A count of 1 reads the value directly from the slot. Otherwise the slot is an offset to
        // seek to before reading count ints.
        if (CastHelper.castToInt64(count, 10) == 1)
        {
            this.values = stream.readInts(1);
        }
        else
        {
            //cast to int first
            stream.seek((int) stream.readUInt32(), 0);
            this.values = stream.readInts(count);
        }
    }

    @Override
    protected TagValue createInstance()
    {
        return new SignedLongArrayValue(getTagId());
    }

    @Override
    protected void copyTo(TagValue copy)
    {
        SignedLongArrayValue target = (SignedLongArrayValue) copy;
        // Copies the array so that edits made through the clone do not reach the original.
        target.values = ArrayUtils.cloneArray2(this.values);
        super.copyTo(target);
    }

    @Override
    protected void writeData(DataStream stream)
    {
        stream.write(this.values);
        // Pads the output to the 4-byte slot; for one element the padding is zero bytes.
        stream.write(new byte[4 - this.values.length * 4]);
    }
}
