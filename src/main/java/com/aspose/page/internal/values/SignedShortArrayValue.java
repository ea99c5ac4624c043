/*
 * Represents a tag whose value is an array of signed 16-bit SSHORT elements. Up to two elements
 * fit an entry's 4-byte inline slot, so readData reads them in place and writeData writes them
 * padded. Longer arrays come through a stored offset and go out of line through writeExtraData.
 * copyTo gives each copy its own array.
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

public final class SignedShortArrayValue extends ArrayValue
{

    private short[] values;

    public SignedShortArrayValue(
        int tag)
    {
        super(tag);
    }

    public short[] getValues()
    {
        return values;
    }

    public void setValues(short[] values)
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
        return 2;
    }

    @Override
    public int getDataType()
    {
        return TiffType.SSHORT;
    }

    @Override
    public Object getValue()
    {
        return this.values;
    }

    @Override
    public void setValue(Object value)
    {
        // Null clears the values; any other object that is not a short[] is rejected.
        if (value != null && !(CastHelper.isInstanceOf(value, short[].class)))
        {
            throw new ArgumentException("Only signed short array is supported.");
        }
        this.values = CastHelper.tryCast(value, short[].class);
    }

    @Override
    public long writeExtraData(DataStream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("dataStream");
        }

        // Stays 0 for up to two values, since those are stored inline. For example, 5 values write
        // 10 bytes and return 10.
        long size = 0;

        //cast to long first
        if (this.values != null && this.values.length > 2)
        {
            stream.write(this.values);
            size = CastHelper.castToInt64((long) this.values.length * 2, 10);
        }

        return size;
    }

    @Override
    protected void readData(DataStream stream, long count)
    {
        // Two shorts fill the 4-byte slot, so counts up to 2 are read in place. Larger counts seek
        // first to the offset held in the slot.
        if ((CastHelper.castToInt64(count, 10)) <= 2)
        {
            this.values = stream.readShorts(count);
        }
        else
        {
            //cast to int first
            stream.seek((int) stream.readUInt32(), 0);
            this.values = stream.readShorts(count);
        }
    }

    @Override
    protected TagValue createInstance()
    {
        return new SignedShortArrayValue(getTagId());
    }

    @Override
    protected void copyTo(TagValue copy)
    {
        SignedShortArrayValue target = (SignedShortArrayValue) copy;
        // Copies the array so that edits made through the clone do not reach the original.
        target.values = ArrayUtils.cloneArray(this.values);
        super.copyTo(target);
    }

    @Override
    protected void writeData(DataStream stream)
    {
        stream.write(this.values);
        // Zero-pads the output to 4 bytes; for example, one value adds 2 padding bytes and two
        // values add none.
        stream.write(new byte[4 - this.values.length * 2]);
    }
}
