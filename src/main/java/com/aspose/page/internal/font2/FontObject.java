package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.GlyphIndexMap;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.NotImplementedException;

/// <summary>
/// All OpenType objects must be derived from this base class.
/// </summary>
abstract class FontObject {
    protected long offset;

    /// <summary>
    /// Offset to the table, relative to the beginning of TrueType font.
    /// </summary>
    public long getOffset() {
        return offset;
    }

    abstract void parse(DataReader reader);

    protected FontObject(long offsetToParent, long baseOffset) {
        if (baseOffset == 0) {
            throw new FontDataException2("Trying to load table with zero offset");
        }

        offset = CastHelper.toUInt64(offsetToParent + baseOffset, 11);
    }

    protected FontObject(long offset) {
        this.offset = CastHelper.toUInt64(offset, 11);
    }

    void parse(DataReader reader, LookupTable parameter) {
        throw new NotImplementedException();
    }

    void parse(DataReader reader, RuleTable parameter) {
        throw new NotImplementedException();
    }

    // common tables

    static GlyphIndexMap<String, Long> readNamedOffsets(int tableCount,
                                                        DataReader reader) {
        GlyphIndexMap<String, Long> res = new GlyphIndexMap<String, Long>();
        for (int i = 0; i < tableCount; i++) {
            res.addItem(reader.readString(4), CastHelper.toInt64(reader.readUInt16(), 8));
        }

        return res;
    }


    static ObjectList<Integer> readIndexList(DataReader reader) {
        int count = reader.readUInt16();
        ObjectList<Integer> res = new ObjectList<Integer>(CastHelper.toInt32(count, 8));

        for (int i = 0; i < CastHelper.toUInt16(count, 8); i++) {
            res.addItem(reader.readUInt16());
        }

        return res;
    }

    static <T extends FontObject> T load(T intt,
                                         DataReader reader,
                                         LookupTable parameter) {
        if (CastHelper.toUInt64(intt.getOffset(), 10) == 0L) {
            throw new FontDataException2("Trying to load table with zero offset");
        }

        intt.parse(reader, parameter);
        return intt;
    }

    static <T extends FontObject> T load(T intt,
                                         DataReader reader,
                                         RuleTable parameter) {
        if (CastHelper.toUInt64(intt.getOffset(), 10) == 0L) {
            throw new FontDataException2("Trying to load table with zero offset");
        }

        intt.parse(reader, parameter);
        return intt;
    }

    static <T extends FontObject> T load(T intt, DataReader reader) {
        if (CastHelper.toUInt64(intt.getOffset(), 10) == 0L) {
            throw new FontDataException2("Trying to load table with zero offset");
        }

        intt.parse(reader);
        return intt;
    }

    static <SetType, RuleTableType extends FontObject> ObjectList<SetType> emptyList(
        DataReader reader) {
        return new ObjectList<SetType>();
    }
}
