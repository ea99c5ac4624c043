package com.aspose.page.internal.font2;

import com.aspose.page.internal.async.AsyncInvoker;
import com.aspose.page.internal.async.AsyncOperation;
import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.AsyncResult;
import com.aspose.page.internal.runtime.AsyncState;
import com.aspose.page.internal.runtime.DelegateBase;
import com.aspose.page.internal.runtime.StringFormatter;

/** Contains the Character to Glyph Index Map table */
public class CmapTable extends FontTable
{
    /** Gets the tag identifier under which the cmap table is serialized */
    public static String getTableTag()
    {
        return getTag();
    }

    private long maxCharCode = 0x10FFFF;

    /** Codes above this value are not mapped by addMapping. */
    void setMaxCharCode(int value)
    {
        maxCharCode = value;
    }

    /** Maps the code to glyph 0 (.notdef), so that the code is present in the map. */
    void addCode(long code)
    {
        setMapping(code, 0L);
    }

    /** Maps the code to the glyph when the code is not above the maximum character code. */
    void addMapping(long code, int glyphIndex)
    {
        if (code <= maxCharCode)
        {
            setMapping(code, glyphIndex);
        }
    }

    /** The default character mapping subtable (see getDefaultSubtable). */
    public CmapSubtable getSubtable()
    {
        return getDefaultSubtable();
    }

    public static String getTag()
    {
        return "cmap";
    }

    static final String TAG = "cmap";

    /** Identifies the table for parsing */
    static final String TABLE_NAME = TAG;

    /** The subtable records indexed by platform and encoding id */
    private MapDictionary<String, ObjectList<SubtableRecord>> recordsByKey;

    /**
     * Keys are built from this pattern; for example, platform 3 with encoding 1 gives "3_1".
     */
    private String keyFormat;

    /**
     * Result cached by getDefaultSubtable. removeSubtable clears it when the matching platform/encoding
     * pair is removed.
     */
    private CmapSubtable bestSubtable;

    /**
     * The record's constructor attaches an empty SegmentSubtable, so a record added here
     * serializes as format 4. Several records may share one key.
     */
    private void addRecord(int platformId, int encodingId, int format)
    {
        SubtableRecord record = new SubtableRecord(platformId, encodingId, format, this);

        String key = subtableKey(platformId, encodingId);

        // The subtables dictionary contains tables indexed by
        // the concatenation of the platform id and encoding id keys
        if (!this.recordsByKey.containsKey(key))
        {
            this.recordsByKey.put(key, new ObjectList<SubtableRecord>());
        }

        this.recordsByKey.get(key).add(record);
    }

    CmapTable(TableRecord record, long offset, long length, long checkSum)
    {
        // A table read from a font starts with no records. parseData fills them.
        super(record, offset, length, checkSum);
        this.keyFormat = "{0}_{1}";
        this.recordsByKey = new MapDictionary<String, ObjectList<SubtableRecord>>();
        this.bestSubtable = null;
    }

    /** 
     * Creates and initializes a new instance of the CmapTable class
     * @param font The Open Type font included the table
     * @param reader The object that reads data from the table
     */
    CmapTable(OpenTypeFont font, TrueTypeFont2 reader)
    {
        super(font, reader);
        this.keyFormat = "{0}_{1}";
        this.recordsByKey = new MapDictionary<String, ObjectList<SubtableRecord>>();
        this.bestSubtable = null;

        // Create new encoding records
        addRecord(0, 3, 4); // Unicode
        addRecord(1, 0, 4); // Macintosh
        addRecord(3, 1, 4); // Windows
    }

    /**
     Returns the list of character code mapping subtables for the font
     This method will load the subtables if they are not already in memory

     @param platformId The platform identification number
     @param encodingId The encoding identification number
     */
    public CmapSubtable[] getSubtables(int platformId, int encodingId)
    {
        // Insure the subtable list is available for processing
        this.load();

        // Select the subtable from the dictionary
        String key = subtableKey(platformId, encodingId);

        // Get the collection of subtables that match the specified key values
        if (!this.recordsByKey.containsKey(key))
        {
            // No matching subtables were found
            return new CmapSubtable[0];
        }

        // A new array is returned on every call; a missing key gives an empty array, never null.
        SubtableRecord[] records = this.recordsByKey.get(key).toArray(new SubtableRecord[0]);

        // Create a simple array for access to the subtables
        ObjectList<CmapSubtable> subtables = new ObjectList<CmapSubtable>();
        for (SubtableRecord record : records)
        {
            subtables.add(record.subtable);
        }

        return subtables.toArray(new CmapSubtable[0]);
    }

    /**
     Returns the default character mapping subtable for the font

     @return The character mapping subtable; null if no primary table could be determined
     */
    public CmapSubtable getDefaultSubtable()
    {
        // Insure the subtable list is available for processing
        this.load();

        // The cached choice is returned as is, even if later records would rank higher.
        if (this.bestSubtable != null)
        {
            return this.bestSubtable;
        }

        // Preferred subtables are inserted at the front of the candidate list
        ObjectList<CmapSubtable> candidates = new ObjectList<CmapSubtable>();

        // Set once a subtable of the highest preference has been found
        boolean hasTableSet = false;
        // Preferred subtables go to the front of the list, others to the back. Among front inserts
        // the latest one wins. Among back inserts the earliest one wins. The result therefore
        // depends on the iteration order of recordsByKey.
        for (String key : this.recordsByKey.keySet())
        {
            for (SubtableRecord subtableRecord : this.recordsByKey.get(key))
            {
                CmapSubtable subtable = subtableRecord.subtable;
                switch(subtable.getPlatformId())
                {
                    case 0:
                        // Selection is based on the subtable encoding id;
                        // the preferred encoding id is 4
                        switch(subtable.getEncodingId())
                        {
                            case 4:
                                candidates.insert(0, subtable);
                                break;

                            default:
                                candidates.add(subtable);
                                break;
                        }
                        break;

                    case 2:
                        candidates.add(subtable);
                        break;

                    // Platform 3 encodings other than 0, 1, 4 and 10 are not added to the
                    // candidates.
                    case 3:
                        if ((subtable.getEncodingId() & 0xFFFF) == 0)
                        {
                            // Symbol map encoding; highest priority
                            hasTableSet = true;
                            candidates.insert(0, subtable);
                        }
                        else if ((subtable.getEncodingId() & 0xFFFF) == 1)
                        {
                            // Standard unicode; second choice
                            candidates.add(subtable);
                        }
                        else if ((subtable.getEncodingId() & 0xFFFF) == 10)
                        {
                            // Used for full range of unicode characters; used if available
                            hasTableSet = true;
                            candidates.insert(0, subtable);
                        }
                        else if ((subtable.getEncodingId() & 0xFFFF) == 4)
                        {
                            // Lowest preference
                            candidates.add(subtable);
                        }
                        break;

                    // Platform 1 and other platforms are never selected.
                    default:
                        // Unknown coding scheme
                        continue;
                }

                // A (3, 0) or (3, 10) subtable is at the front when found, so the scan stops
                // there.
                if (hasTableSet)
                {
                    break;
                }
            }

            if (hasTableSet)
            {
                break;
            }
        }

        // When no candidate exists, null is returned and nothing is cached, so the next call scans
        // again.
        if (candidates.size() > 0)
        {
            // Select the first table on the list
            this.bestSubtable = candidates.get(0);
        }

        return this.bestSubtable;
    }

    /** Sets the mapping for a code point within the Unicode subtables */
    void setMapping(final long code, final long value)
    {
        // Any unicode based cmap encoding subtables must be updated
        SubtableVisitor visitor = new SubtableVisitor()
        {
            @Override
            public void visit(CmapSubtable subtable)
            {
                subtable.setMapping(code, value);
            }
        };

        this.forEachUnicodeSubtable(visitor);
    }

    /** Remove a code point entry from the CMAP table */
    void removeMapping(final long code)
    {
        SubtableVisitor visitor = new SubtableVisitor()
        {
            @Override
            public void visit(CmapSubtable subtable)
            {
                subtable.removeMapping(code);
            }
        };

        this.forEachSubtable(visitor);
    }

    /**
     * Prepares data for reading
     * @param reader Binary reader with font information
     */
    @Override
    void prepareData(DataReader reader)
    {
        super.prepareData(reader);
    }

    /**
     Parses the binary data of the table

     @param reader The binary reader with font information
     */
    @Override
    void parseData(DataReader reader)
    {
        super.parseData(reader);

        // A synthetic table keeps its records in memory, so there are no file bytes to parse.
        if (!isSynthetic())
        {
            // Position at the beginning of the table data
            reader.seek(getOffset() & 0xFFFFFFFFL);

            // version
            reader.readUInt16();

            // Read the number of table records
            int count = reader.readUInt16() & 0xFFFF;

            // Read the table pointers
            for (int i = 0; i < (count & 0xFFFF); ++i)
            {
                // Read the subtable key -- platform and encoding number
                int platformId = reader.readUInt16() & 0xFFFF;
                // Each encoding record is 8 bytes: platform id, encoding id and a 32-bit offset
                // counted from the start of the cmap table.
                int encodingId = reader.readUInt16() & 0xFFFF;

                // Offset to the subtable within the table
                long offset = reader.readUInt32() & 0xFFFFFFFFL;

                // Save the reader's current position
                long position = reader.getPosition();

                // Seek to the beginning of the subtable
                reader.seek((getOffset() & 0xFFFFFFFFL) + (offset & 0xFFFFFFFFL));

                // Read the format of the subtable
                int format = reader.readUInt16() & 0xFFFF;

                // Read the subtable length
                if ((format & 0xFFFF) > 6)
                {
                    reader.readUInt16();
                }

                // Formats not listed below leave this null. They are skipped and get no record.
                CmapSubtable subtable = null;

                // Create the correct subtable class based upon the format id
                switch(format)
                {
                    case 0:
                        // ByteTable Mapping
                        subtable = new ByteMapSubtable(platformId, encodingId, this);
                        break;

                    case 2:
                        // High Byte Mapping through Table
                        subtable = new HighByteMappingSubtable(platformId, encodingId, this);
                        break;

                    case 4:
                        // Segmented Mapping
                        subtable = new SegmentSubtable(platformId, encodingId, this);
                        break;

                    case 6:
                        // ByteTable Value Array
                        subtable = new ValueArrayLookup(platformId, encodingId, this);
                        break;

                    case 8:
                        // ByteTable Range Array
                        subtable = new RangeLookup(platformId, encodingId, this);
                        break;

                    case 10:
                        // Trimmed Array
                        subtable = new TrimmedArraySubtable(platformId, encodingId, this);
                        break;

                    case 12:
                        // Segmented Coverage
                        subtable = new CmapFormat12Subtable(platformId, encodingId, this);
                        break;
                }

                if (subtable != null)
                {
                    // Load the subtable data from the stream
                    subtable.readSubtable(reader);

                    // Create a new record for the subtable
                    SubtableRecord record =
                        new SubtableRecord(platformId, encodingId, format & 0xFFFF, this);

                    // Save the subtable within the record
                    record.subtable = subtable;

                    // Create a key value to use for indexing the subtable
                    String key = subtableKey(platformId, encodingId);

                    // If this is the first subtable added with the key, then create a collection
                    // to store the subtables with the same key values.
                    if (!this.recordsByKey.containsKey(key))
                    {
                        this.recordsByKey.put(key, new ObjectList<SubtableRecord>());
                    }

                    // Add the subtable to the collection of subtables further
                    // identifiable with the key.
                    this.recordsByKey.get(key).add(record);
                }

                // Restore the stream position
                reader.seek(position);
            }
        }
    }

    /**
     Rereads the binary data for the subtable

     @param data   Receives the image data of the subtable
     @param length Receives the length of the data
     */
    @Override
    void readData(byte[][] data, long[] length, long[] checkSum)
    {
        // Only a synthetic table is rebuilt from the in-memory subtables. Otherwise the original
        // bytes are passed on through the base class.
        if (isSynthetic())
        {
            ByteStream buffer = new ByteStream();
            try
            {
                BigEndianWriter writer = new BigEndianWriter(buffer, true);
                try
                {
                    // Get the set of all subtables currently stored within
                    // the CMAP so they can be serialized ignoring any defined length and
                    // offset values.
                    ObjectList<SubtableRecord> records = new ObjectList<SubtableRecord>();
                    NameMap<String, SubtableRecord> map = new NameMap<String, SubtableRecord>();

                    // Each key can have multiple records; only one record per key is kept.
                    for (String key : this.recordsByKey.keySet())
                    {
                        for (SubtableRecord record : this.recordsByKey.get(key))
                        {
                            map.put(key, record);
                        }
                    }

                    for (String key : map.keySet())
                    {
                        records.add(map.get(key));
                    }

                    SubtableRecord[] recordsArray = records.toArray(new SubtableRecord[0]);

                    // Serialize each subtable to a byte array so we have access to its correct
                    // length value.
                    // The serialize method will fully populate the data array for each
                    // subtable.

                    // Write the table 'version' and table records
                    writer.writeUInt16(0);
                    // The header is 4 bytes: version 0 and the number of encoding records.
                    writer.writeUInt16(recordsArray.length);

                    // Output the unique set of tables
                    int subtableOffset = 0;
                    for (int i = 0; i < recordsArray.length; i++)
                    {
                        // Ensure all subtables .serialize() methods are called
                        recordsArray[i].serializeSubtable();

                        writer.writeUInt16(recordsArray[i].getPlatformId());
                        writer.writeUInt16(recordsArray[i].getEncodingId());
                        // The offset skips the 4-byte header, 8 bytes per record and all earlier
                        // subtables. For example, with 3 records and lengths 262 and 40, the
                        // offsets are 28, 290 and 330.
                        writer.writeLongAsUInt32(
                            4 + recordsArray.length * 8 + subtableOffset);
                        subtableOffset += (int) (recordsArray[i].length & 0xFFFFFFFFL);
                    }

                    // Output the tables themselves
                    for (int i = 0; i < recordsArray.length; i++)
                    {
                        // Data is written in record order, so each subtable lands at the offset
                        // written for it above.
                        writer.writeBytes(recordsArray[i].data);
                    }

                    finishTable(writer, buffer, data, length, checkSum);
                }
                finally
                {
                    if (writer != null)
                    {
                        writer.close();
                    }
                }
            }
            finally
            {
                if (buffer != null)
                {
                    buffer.close();
                }
            }
        }
        else
        {
            // Allow the base class to output the binary data
            super.readData(data, length, checkSum);
        }
    }

    private String subtableKey(int platformId, int encodingId)
    {
        // Two records with the same platform and encoding share one key.
        return StringFormatter.format(keyFormat, platformId, encodingId);
    }

    /** Removes an encoding record */
    boolean removeSubtable(int platformId, int encodingId)
    {
        String key = subtableKey(platformId, encodingId);

        // When the key is absent nothing changes, and the table is not marked synthetic.
        if (!this.recordsByKey.containsKey(key))
        {
            return false;
        }

        // Every record under the key is dropped, not just one.
        this.recordsByKey.removeKey(key);

        // Is this the subtable chosen as the best map for character mapping?
        // If so then remove the value from use in the table
        if (
            this.bestSubtable != null &&
                this.bestSubtable.getPlatformId() == platformId &&
                this.bestSubtable.getEncodingId() == encodingId)
        {
            this.bestSubtable = null;
        }

        // Marking the table synthetic makes readData rebuild the cmap from memory instead of
        // copying the original bytes.
        setSynthetic(true);

        // Returns true if any subtables or records were removed
        return true;
    }

    /** Returns all encoding records of the table */
    public EncodingRecord[] getEncodingRecords()
    {
        // Insure the subtable list is available for processing
        this.load();

        // Records sharing a key are all returned, so one platform/encoding pair can appear more
        // than once.
        ObjectList<EncodingRecord> records = new ObjectList<EncodingRecord>();
        for (String key : this.recordsByKey.keySet())
        {
            for (SubtableRecord record : this.recordsByKey.get(key))
            {
                records.add(record);
            }
        }

        return records.toArray(new EncodingRecord[0]);
    }

    /**
     * The record used to denote a character map for the font
     */
    static class SubtableRecord extends EncodingRecord
    {
        /**
         * length and data are filled by serializeSubtable and are valid only after it has run.
         */
        public long length;

        public byte[] data;

        public CmapSubtable subtable;

        /** Initializes a new instance of the SubtableRecord class */
        public SubtableRecord(int platformId, int encodingId, int format, CmapTable owner)
        {
            super(platformId, encodingId, format);
            // Every record starts with an empty format 4 subtable. parseData and setSubtable
            // replace it.
            this.subtable = new SegmentSubtable(platformId, encodingId, owner);
        }

        /** Serializes the subtable to a binary array */
        public void serializeSubtable()
        {
            // Only SegmentSubtable needs its record, because it may replace itself with a format
            // 12 subtable through setSubtable.
            if (this.subtable instanceof SegmentSubtable)
            {
                this.subtable.setOwnerRecord(this);
            }

            // The one-element arrays act as output parameters for serialize.
            byte[][] arraySegment1 = new byte[][] {this.data};
            long[] arraySegment2 = new long[] {this.length};
            subtable.serialize(arraySegment1, arraySegment2);
            this.data = arraySegment1[0];
            this.length = arraySegment2[0];
        }

        /**
         Sets the subtable for platform specific character mapping

         @param value The new subtable to associate with the record
         */
        public void setSubtable(CmapSubtable value)
        {
            this.subtable = value;
        }
    }

    /** Defines information identifying a subtable offset within a CMAP table */
    static public abstract class EncodingRecord
    {
        /** The platform id of the subtable */
        private int platformId;

        /** The encoding id of the subtable */
        private int encodingId;

        /** The format code of the subtable */
        private int format;

        /**
         Initializes a new instance of the EncodingRecord class with
         the specified encoding parameters

         @param platformId The identification number of the platform for the subtable
         @param encodingId The identification number of the encoding for the subtable
         @param format     The format code of the subtable data
         */
        EncodingRecord(int platformId, int encodingId, int format)
        {
            this.platformId = platformId;
            this.encodingId = encodingId;
            this.format = format;
        }

        /** The platform identifier value for the record */
        public int getPlatformId()
        {
            return this.platformId;
        }

        /** The encoding identifier value for the record */
        public int getEncodingId()
        {
            return this.encodingId;
        }

        /** The format value for the encoding subtable */
        public int getFormat()
        {
            return this.format;
        }
    }

    /**
     * The forEach methods call visit directly. invokeAsync runs the same visit through
     * AsyncInvoker.
     */
    private abstract static class SubtableVisitor extends DelegateBase
    {
        public abstract void visit(CmapSubtable subtable);

        public final AsyncResult invokeAsync(
            final CmapSubtable subtable, AsyncState state, Object asyncResult)
        {
            return AsyncInvoker.start(new AsyncOperation(this, state, asyncResult)
            {
                @Override
                public void execute()
                {
                    SubtableVisitor.this.visit(subtable);
                }

            });
        }

        public final void execute(AsyncResult asyncResult)
        {
            AsyncInvoker.finish(this, asyncResult);
        }

    }

    /** Executes visit once for every cmap sub-table. */
    private void forEachSubtable(SubtableVisitor visitor)
    {
        for (String key : this.recordsByKey.keySet())
        {
            for (SubtableRecord record : this.recordsByKey.get(key))
            {
                visitor.visit(record.subtable);
            }
        }
    }

    /** Executes visit once for every cmap sub-table with unicode support. */
    private void forEachUnicodeSubtable(SubtableVisitor visitor)
    {
        for (String key : this.recordsByKey.keySet())
        {
            for (SubtableRecord record : this.recordsByKey.get(key))
            {
                // Unicode platform, Macintosh Roman or Windows Unicode subtables
                if ((record.getPlatformId() == 0 && record.getEncodingId() == 3) ||
                    (record.getPlatformId() == 1 && record.getEncodingId() == 0) ||
                    (record.getPlatformId() == 3 && record.getEncodingId() == 1))
                {
                    visitor.visit(record.subtable);
                }
            }
        }
    }
}
