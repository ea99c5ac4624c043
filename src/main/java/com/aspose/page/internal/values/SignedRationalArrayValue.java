/*
 * Represents a tag whose value is an array of signed rationals, 8 bytes each. A single element
 * already exceeds the 4-byte inline slot, so the data is always out of line. readData seeks to the
 * offset stored in the slot, writeExtraData writes the array, and writeData throws. copyTo gives
 * the copy a new array that holds the same element references.
 */
package com.aspose.page.internal.values;

import com.aspose.page.internal.tiff.TiffType;
import com.aspose.page.internal.base.SignedRational;
import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.streams.DataStream;

public final class SignedRationalArrayValue extends ArrayValue
{

    private SignedRational[] values;

    public SignedRationalArrayValue(
        int tag)
    {
        super(tag);
    }

    public SignedRational[] getValues()
    {
        return values;
    }

    public void setValues(SignedRational[] values)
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
        // Each element has two signed 32-bit parts.
        return 8;
    }

    @Override
    public int getDataType()
    {
        return TiffType.SRATIONAL;
    }

    @Override
    public Object getValue()
    {
        return this.values;
    }

    @Override
    public void setValue(Object value)
    {
        // Null clears the values; any other object that is not a SignedRational[] is rejected.
        if (value != null && !(CastHelper.isInstanceOf(value, SignedRational[].class)))
        {
            throw new ArgumentException("Only TiffSRational array is supported.");
        }
        this.values = CastHelper.tryCast(value, SignedRational[].class);
    }

    @Override
    public long writeExtraData(DataStream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("dataStream");
        }
        // Null or empty input is replaced by one default SignedRational so the block is never
        // empty. For example, null writes 8 bytes and returns 8, while three elements return 24.
        final SignedRational[] array =
            this.values != null && this.values.length != 0 ? this.values : new SignedRational[] {new SignedRational()};
        stream.write(array);
        return CastHelper.castToInt64((long) array.length * 8, 10);
    }

    @Override
    protected void readData(DataStream stream, long count)
    {
        //cast to int first
        stream.seek((int) stream.readUInt32(), 0);
        // Count elements are read from the position just reached, which was taken from the slot.
        this.values = stream.readSignedRationals(count);
    }

    @Override
    protected TagValue createInstance()
    {
        return new SignedRationalArrayValue(getTagId());
    }

    @Override
    protected void copyTo(TagValue copy)
    {
        final SignedRationalArrayValue target = (SignedRationalArrayValue) copy;
        target.values = copyArray(values);
        super.copyTo(target);
    }

    @Override
    protected void writeData(DataStream stream)
    {
        // Always throws, because an 8-byte element cannot be placed in the 4-byte inline slot;
        // callers must use writeExtraData.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Null stays null. Otherwise it returns a new array of equal length with the same element
     * references, which are not cloned.
     */
    private static SignedRational[] copyArray(SignedRational[] source)
    {
        SignedRational[] result = null;
        if (source != null)
        {
            result = new SignedRational[source.length];
            for (long i = 0; i < source.length; ++i)
            {
                result[(int) i] = source[(int) i];
            }
        }
        return result;
    }
}
