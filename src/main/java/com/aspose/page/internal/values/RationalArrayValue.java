/*
 * Represents a tag whose value is an array of RATIONAL elements, 8 bytes each. One element already
 * exceeds the 4-byte inline slot, so readData always follows a stored offset, writeExtraData
 * always writes out of line, and writeData throws. copyTo builds a new array for the copy but
 * reuses the same Rational element references.
 */
package com.aspose.page.internal.values;

import com.aspose.page.internal.tiff.TiffType;
import com.aspose.page.internal.base.Rational;
import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.streams.DataStream;

public final class RationalArrayValue extends ArrayValue
{

    public RationalArrayValue(int tag)
    {
        super(tag);
    }

    private Rational[] values;

    public Rational[] getValues()
    {
        return values;
    }

    public void setValues(Rational[] values)
    {
        this.values = values;
    }

    @Override
    public SystemArray toValueObject()
    {
        return SystemArray.wrap((Object) this.values);
    }

    @Override
    public long getElementSize()
    {
        // Each element has two 32-bit parts, a numerator and a denominator.
        return 8;
    }

    @Override
    public int getDataType()
    {
        return TiffType.RATIONAL;
    }

    @Override
    public Object getValue()
    {
        return this.values;
    }

    @Override
    public void setValue(Object value)
    {
        // Null clears the values; any other object that is not a Rational[] is rejected.
        if (value != null && !(CastHelper.isInstanceOf(value, Rational[].class)))
        {
            throw new ArgumentException("Only TiffRational array is supported.");
        }

        this.values = CastHelper.tryCast(value, Rational[].class);
    }

    @Override
    public long writeExtraData(DataStream stream)
    {
        if (stream == null)
            throw new ArgumentNullException("dataStream");

        // A null or empty array becomes one default Rational so that a non-empty block is always
        // written. For example, an empty array writes 8 bytes and returns 8, while five elements
        // return 40.
        Rational[] array = this.values != null && this.values.length != 0 ? this.values : new Rational[] { new Rational() };
        stream.write(array);
        return CastHelper.castToInt64((long) array.length * 8, 10);
    }

    @Override
    protected void readData(DataStream stream, long count)
    {
        //cast to int first
        long position = stream.readUInt32();
        // The 4-byte slot holds the data offset, and count rationals are read starting there.
        stream.seek((int) position, 0);
        this.values = stream.readRationals(count);
    }

    @Override
    protected TagValue createInstance()
    {
        return new RationalArrayValue(getTagId());
    }

    @Override
    protected void copyTo(TagValue copy)
    {
        RationalArrayValue target = (RationalArrayValue) copy;
        target.values = copyArray(values);
        super.copyTo(target);
    }

    @Override
    protected void writeData(DataStream stream)
    {
        // Always throws, because an 8-byte element cannot sit inline; callers must use
        // writeExtraData instead.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Returns null for null input. Otherwise it returns a new array of the same length holding the
     * same element references, which are not cloned.
     */
    private static Rational[] copyArray(Rational[] source)
    {
        Rational[] result = null;
        if (source != null)
        {
            result = new Rational[source.length];
            for (long i = 0; i < source.length; ++i)
            {
                result[(int) i] = source[(int) i];
            }
        }
        return result;
    }
}
