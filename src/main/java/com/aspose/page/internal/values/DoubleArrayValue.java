/*
 * Represents a tag whose value is an array of 8-byte doubles, the DOUBLE field type. Each element
 * is wider than an entry's 4-byte inline slot, so the data always lives out of line. readData
 * follows the offset stored in the slot, writeExtraData emits the array elsewhere, and writeData
 * refuses inline output. copyTo gives each copy its own array.
 */
package com.aspose.page.internal.values;

import com.aspose.page.internal.tiff.TiffType;
import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.raster.ArrayUtils;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.streams.DataStream;

public final class DoubleArrayValue extends ArrayValue
{

    public DoubleArrayValue(int tag)
    {
        super(tag);
    }

    private double[] values;

    public double[] getValues()
    {
        return values;
    }

    public void setValues(double[] values)
    {
        this.values = values;
    }

    @Override
    public SystemArray toValueObject()
    {
        return SystemArray.wrap(this.values);
    }

    @Override
    public int getDataType()
    {
        return TiffType.DOUBLE;

    }

    @Override
    public long getElementSize()
    {
        // Eight bytes per element, so even a single value exceeds the 4-byte inline slot.
        return 8;
    }

    @Override
    public Object getValue()
    {
        return this.values;
    }

    @Override
    public void setValue(Object value)
    {
        // Null is accepted and clears the values; any other object that is not a double[] is
        // rejected.
        if (value != null && !(CastHelper.isInstanceOf(value, double[].class)))
        {
            throw new ArgumentException("Only double array is supported.");
        }

        this.values = CastHelper.tryCast(value, double[].class);
    }

    @Override
    public long writeExtraData(DataStream stream)
    {
        if (stream == null)
            throw new ArgumentNullException("dataStream");

        // A null or empty array is replaced by a single zero so the out-of-line block is never
        // empty. For example, null writes 8 bytes and returns 8, while three values write 24
        // bytes.
        double[] array = this.values != null && this.values.length != 0 ? this.values : new double[] { 0 };
        stream.write(array);
        return CastHelper.castToInt64((long) array.length * 8, 10);
    }

    @Override
    protected void readData(DataStream stream, long count)
    {
        //cast to int first
        long position = stream.readUInt32();
        // The slot holds the offset of the data; after seeking there, count doubles are read in
        // sequence.
        stream.seek((int) position, 0);
        this.values = stream.readDoubles(count);
    }

    @Override
    protected TagValue createInstance()
    {
        return new DoubleArrayValue(getTagId());
    }

    @Override
    protected void copyTo(TagValue copy)
    {
        DoubleArrayValue target = (DoubleArrayValue) copy;
        // Deep-copies the array so the clone and the original do not share storage.
        target.values = ArrayUtils.cloneArray(values);
        super.copyTo(target);
    }

    @Override
    protected void writeData(DataStream stream)
    {
        // Always throws, so writeExtraData is the only write path for this type.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }
}
