/*
 * Base for objects read from font data at an absolute offset, with shared helpers for reading
 * common structures. A table is constructed with its position and then loaded through one of the
 * static load overloads. Each overload rejects a zero offset and calls the matching parse
 * overload, while subclasses supply parse or read for the actual reading. The many static methods
 * under other names all delegate to load or readIndexList and add no behaviour of their own.
 */
package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.NotImplementedException;

/// <summary>
/// All OpenType objects must be derived from this base class.
/// </summary>
abstract class FontObject {
    /**
     * Absolute position of the object's data, used by subclasses as the seek target.
     */
    protected long offset;
    /** Where the object's data starts; the same as offset. */
    protected long baseOffset;

    /// <summary>
    /// Offset to the table, relative to the beginning of TrueType font.
    /// </summary>
    public long getOffset() {
        return offset;
    }

    /** Reads the object; subclasses override either this or read. */
    void parse(DataReader reader) {
        // The default parse forwards to read, and the default read throws, so a subclass has to
        // override at least one of them.
        read(reader);
    }

    void read(DataReader reader) {
        throw new IllegalStateException(getClass().getName() + " overrides neither parse nor read");
    }

    protected FontObject(long offsetToParent, long baseOffset) {
        // A relative offset of zero is refused here, since it would place the object at its
        // parent's own position.
        if (baseOffset == 0) {
            throw new FontDataException2("Trying to load table with zero offset");
        }

        // For example, a parent at 500 and a relative offset of 12 give an object at 512.
        offset = offsetToParent + baseOffset;
        this.baseOffset = offset;
    }

    /**
     * This constructor takes an absolute offset and does no zero check; load catches a zero offset
     * later.
     */
    protected FontObject(long offset) {
        this.offset = offset;
        this.baseOffset = this.offset;
    }

    void parse(DataReader reader, LookupTable parameter) {
        // Only subclasses that take a lookup or rule table override these overloads; calling them
        // on any other object throws NotImplementedException.
        throw new NotImplementedException();
    }

    void parse(DataReader reader, RuleTable parameter) {
        throw new NotImplementedException();
    }

    // common tables

    static MapDictionary<String, Long> readNamedOffsets(int tableCount,
                                                        DataReader reader) {
        MapDictionary<String, Long> res = new MapDictionary<String, Long>();
        for (int i = 0; i < tableCount; i++) {
            // Each entry is a 4-character tag followed by a 16-bit offset, and the entries are
            // keyed by tag.
            res.add(reader.readString(4), CastHelper.castToInt64(reader.readUInt16(), 8));
        }

        return res;
    }


    static ObjectList<Integer> readIndexList(DataReader reader) {
        // Reads a 16-bit count and then that many 16-bit values, in order.
        int count = reader.readUInt16();
        ObjectList<Integer> res = new ObjectList<Integer>(CastHelper.castToInt32(count, 8));

        for (int i = 0; i < CastHelper.castToUInt16(count, 8); i++) {
            res.addItem(reader.readUInt16());
        }

        return res;
    }

    static <T extends FontObject> T load(T intt,
                                         DataReader reader,
                                         LookupTable parameter) {
        // The zero check runs before parse, so a table that was never given a position fails with
        // FontDataException2 instead of reading from the start of the data.
        if (CastHelper.castToInt64(intt.getOffset(), 10) == 0L) {
            throw new FontDataException2("Trying to load table with zero offset");
        }

        intt.parse(reader, parameter);
        return intt;
    }

    static <T extends FontObject> T load(T intt,
                                         DataReader reader,
                                         RuleTable parameter) {
        if (CastHelper.castToInt64(intt.getOffset(), 10) == 0L) {
            throw new FontDataException2("Trying to load table with zero offset");
        }

        intt.parse(reader, parameter);
        return intt;
    }

    static <T extends FontObject> T load(T intt, DataReader reader) {
        if (CastHelper.castToInt64(intt.getOffset(), 10) == 0L) {
            throw new FontDataException2("Trying to load table with zero offset");
        }

        intt.parse(reader);
        return intt;
    }

    static <SetType, RuleTableType extends FontObject> ObjectList<SetType> emptyList(
        DataReader reader) {
        // The reader is not used; the result is always a new empty list.
        return new ObjectList<SetType>();
    }

    // The same loading under the names the table classes call it by.

    static <T extends FontObject> T readObject(T intt, DataReader reader) {
        return load(intt, reader);
    }

    static <T extends FontObject> T parse(T intt, DataReader reader) {
        return load(intt, reader);
    }

    static <T extends FontObject> T read(T intt, DataReader reader) {
        return load(intt, reader);
    }

    static <T extends FontObject> T readDevice(T intt, DataReader reader) {
        return load(intt, reader);
    }

    static <T extends FontObject> T loadObject(T intt, DataReader reader, RuleTable parameter) {
        return load(intt, reader, parameter);
    }

    static <T extends FontObject> T readObjectUsing(T intt, DataReader reader, LookupTable parameter) {
        return load(intt, reader, parameter);
    }

    static <T extends FontObject> T readWith(T intt, DataReader reader, LookupTable parameter) {
        return load(intt, reader, parameter);
    }

    /** A count followed by that many 16-bit offsets. */
    static ObjectList<Integer> readOffsetList(DataReader reader) {
        return readIndexList(reader);
    }

    static ObjectList<Integer> readIndices(DataReader reader) {
        return readIndexList(reader);
    }

    static ObjectList<Integer> readLookupIndices(DataReader reader) {
        return readIndexList(reader);
    }

    static ObjectList<Integer> readUInt16List(DataReader reader) {
        return readIndexList(reader);
    }

    static ObjectList<Integer> readOffsets(DataReader reader) {
        return readIndexList(reader);
    }

    static ObjectList<Integer> readAlternateSet(DataReader reader) {
        return readIndexList(reader);
    }

    /** count records of a 4-character tag and a 16-bit offset. */
    static java.util.List<com.aspose.page.internal.collections.KeyValuePair<String, Long>> readRecords(int count,
            DataReader reader) {
        // Unlike readNamedOffsets, the entries stay in file order and duplicate tags are kept.
        java.util.List<com.aspose.page.internal.collections.KeyValuePair<String, Long>> res =
                new java.util.ArrayList<com.aspose.page.internal.collections.KeyValuePair<String, Long>>(count);
        for (int i = 0; i < count; i++) {
            String tag = reader.readString(4);
            res.add(new com.aspose.page.internal.collections.KeyValuePair<String, Long>(tag, Long.valueOf(reader.readUInt16())));
        }
        return res;
    }
}
