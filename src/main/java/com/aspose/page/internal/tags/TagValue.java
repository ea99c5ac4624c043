package com.aspose.page.internal.tags;

import com.aspose.page.internal.factory.ValueTypeRegistry;
import com.aspose.page.internal.streams.DataStream;
import com.aspose.page.internal.values.OpaqueValue;

/**
 * A TIFF directory entry: the tag id and the value it holds, of one of the TIFF field types.
 * An entry takes 12 bytes: the tag id (2 bytes), the type (2 bytes), the count of values (4 bytes),
 * and 4 bytes holding either the values themselves, when they fit, or the offset of the extra data.
 */
public abstract class TagValue
{
    private int tagId;

    protected TagValue(int tagId)
    {
        this.tagId = tagId;
    }

    /**
     * Reads the directory entry the stream stands at. An entry of a type the registry does not know
     * keeps its 4-byte value field as it is.
     */
    public static TagValue readTag(DataStream stream)
    {
        int[] header = stream.readUInt16Array(2);
        long count = stream.readUInt32();
        TagValue value = ValueTypeRegistry.create(header[1], header[0]);
        if (value == null)
        {
            return new OpaqueValue(stream, header[1], header[0], count, stream.readUInt32());
        }
        value.readData(stream, count);
        return value;
    }

    public int getTagId()
    {
        return this.tagId;
    }

    public abstract int getDataType();

    public abstract long getCount();

    public abstract long getExtraDataSize();

    public abstract Object getValue();

    public abstract void setValue(Object value);

    public abstract long writeExtraData(DataStream stream);

    /**
     * Reads count values; the stream stands at the 4-byte value field of the entry.
     */
    protected abstract void readData(DataStream stream, long count);

    /**
     * Writes the 4-byte value field: the values themselves, or the offset of the extra data.
     */
    protected abstract void writeInlineData(DataStream stream, long offset);

    protected abstract TagValue createInstance();

    protected void copyTo(TagValue target)
    {
        target.tagId = this.tagId;
    }
}
