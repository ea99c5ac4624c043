package com.aspose.page.internal.values;

import com.aspose.page.internal.base.Value;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.HexFormatter2;
import com.aspose.page.internal.runtime.NotImplementedException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.stream.ByteStream;
import com.aspose.page.internal.tiff.TiffTag;
import com.aspose.page.internal.tiff.TiffType;

public final class OpaqueValue extends Value
{
    public OpaqueValue(ByteStream dataStream, int type, int tag, long count, long undefinedValue)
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

    public ByteStream getDataStream()
    {
        return dataStream;
    }

    private final ByteStream dataStream;
    private final long count;
    private final int type;

    @Override
    public int getType()
    {
        return CastHelper.toUnsignedInt(Integer.valueOf(type), 8);
    }

    @Override
    public long getSize()
    {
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
    public long writeToStream(ByteStream stream)
    {
        throw new NotImplementedException();
    }

    @Override
    public String toString()
    {
        return StringFormatter.concat(new String[] {
            "Tag: ",
            EnumBase.getName(TiffTag.class, getTag()),
            " Type: ",
            EnumBase.getName(TiffType.class, getType()),
            " Count: ",
            HexFormatter2.toHex(getCount()),
            " Undefined value: ",
            HexFormatter2.toHex(undefinedValue)});
    }

    @Override
    protected void readData(ByteStream stream, long count)
    {
        throw new NotImplementedException();
    }

    @Override
    protected void readValue(ByteStream stream, long count)
    {
        throw new NotImplementedException();
    }

    @Override
    protected Value createCopy()
    {
        return new OpaqueValue(dataStream, type, getTag(), count, undefinedValue);
    }
}
