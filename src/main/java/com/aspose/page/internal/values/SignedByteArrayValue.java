/*
 * Represents a tag whose value is an array of signed bytes, the SBYTE field type. Up to four
 * elements fit an entry's 4-byte inline slot, so readData reads them in place and writeData writes
 * them padded. Longer arrays are read through a stored offset and written by writeExtraData.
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

public final class SignedByteArrayValue extends ArrayValue
{

    private byte[] values;

    public SignedByteArrayValue(
        int tag)
    {
        super(tag);
    }

    public byte[] getValues()
    {
        return values;
    }

    public void setValues(byte[] values)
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
        return 1;
    }

    @Override
    public int getDataType()
    {
        return TiffType.SBYTE;

    }

    @Override
    public Object getValue()
    {
        return this.values;
    }

    @Override
    public void setValue(Object value)
    {
        if (value != null && !(CastHelper.isInstanceOf(value, byte[].class)))
        {
            // Null clears the values; any other object that is not a byte[] is rejected.
            throw new ArgumentException("Only signed byte array is supported.");
        }

        this.values = CastHelper.tryCast(value, byte[].class);
    }

    @Override
    public long writeExtraData(DataStream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("dataStream");
        }

        long size = 0;
        // Only arrays longer than 4 bytes go out of line. For example, 6 values write 6 bytes and
        // return 6, while 3 values return 0 because writeData stores them inline.
        if (this.values != null && this.values.length > 4)
        {
            stream.write(this.values);
            size = this.values.length;
        }

        return size;
    }

    @Override
    protected void readData(DataStream stream, long count)
    {
        // A count of up to 4 is read straight from the slot. Larger counts treat the slot as an
        // offset and seek there first.
        if ((CastHelper.castToInt64(count, 10)) <= 4)
        {
            this.values = stream.readByteArray(count);
        }
        else
        {
            stream.seek((int) stream.readUInt32(), 0);
            this.values = stream.readByteArray(count);
        }
    }

    @Override
    protected TagValue createInstance()
    {
        return new SignedByteArrayValue(getTagId());
    }

    @Override
    protected void copyTo(TagValue copy)
    {
        SignedByteArrayValue target = (SignedByteArrayValue) copy;
        // Copies the array so that edits made through the clone do not reach the original.
        target.values = ArrayUtils.cloneArray2(this.values);
        super.copyTo(target);
    }

    @Override
    protected void writeData(DataStream stream)
    {
        stream.write(this.values);
        // Zero-pads the output to fill the 4-byte slot; for example, 3 values add 1 padding byte.
        stream.write(new byte[4 - this.values.length]);
    }
}
