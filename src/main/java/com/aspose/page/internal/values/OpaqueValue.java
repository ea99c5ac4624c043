/*
 * Keeps an entry undecoded by recording the source stream, the raw type code, the element count
 * and a long named undefinedValue. Value access, extra-data sizing, reading and writing all throw
 * NotImplementedException. The object can therefore only report its tag, type and count, describe
 * itself through toString, and be duplicated through createInstance.
 */
package com.aspose.page.internal.values;

import com.aspose.page.internal.tags.TagValue;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.HexFormatter;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.streams.DataStream;
import com.aspose.page.internal.tiff.TiffTag;
import com.aspose.page.internal.tiff.TiffType;

public final class OpaqueValue extends TagValue
{
    /**
     * All state is fixed at construction, and nothing is read from the stream here.
     */
    public OpaqueValue(DataStream dataStream, int type, int tag, long count, long undefinedValue)
    {
        super(tag);

        this.dataStream = dataStream;
        this.count = count;
        this.type = type;
        this.undefinedValue = undefinedValue;
    }

    @Override
    public long getCount()
    {
        return count;
    }
    private final long undefinedValue;

    public long getUndefinedValue()
    {
        return undefinedValue;
    }

    public DataStream getDataStream()
    {
        return dataStream;
    }

    /**
     * The stream is shared, not copied: createInstance passes this same reference to the new
     * instance.
     */
    private final DataStream dataStream;
    private final long count;
    private final int type;

    @Override
    public int getDataType()
    {
        // The stored type code passes through CastHelper.toUnsignedInt before it is returned.
        return CastHelper.toUnsignedInt(type, 8);
    }

    @Override
    public long getExtraDataSize()
    {
        // Like getValue, setValue, writeExtraData, readData and writeInlineData, this always
        // throws, so callers must not treat this class as readable or writable data.
        throw new NotImplementedException();
    }

    @Override
    public Object getValue()
    {
        throw new NotImplementedException();
    }

    @Override
    public void setValue(Object value)
    {
        throw new NotImplementedException();
    }

    @Override
    public long writeExtraData(DataStream stream)
    {
        throw new NotImplementedException();
    }

    @Override
    public String toString()
    {
        // Produces text of the form "Tag: <tag name> Type: <type name> Count: <hex> Undefined
        // value: <hex>". It uses enum names for the tag and type, and hexadecimal for the two
        // numbers.
        return StringFormatter.concat(new String[] {
            "Tag: ",
            EnumBase.getName(TiffTag.class, getTagId()),
            " Type: ",
            EnumBase.getName(TiffType.class, getDataType()),
            " Count: ",
            HexFormatter.toHex(getCount()),
            " Undefined value: ",
            HexFormatter.toHex(undefinedValue)});
    }

    @Override
    protected void readData(DataStream stream, long count)
    {
        throw new NotImplementedException();
    }

    @Override
    protected void writeInlineData(DataStream stream, long count)
    {
        throw new NotImplementedException();
    }

    @Override
    protected TagValue createInstance()
    {
        return new OpaqueValue(dataStream, type, getTagId(), count, undefinedValue);
    }
}
