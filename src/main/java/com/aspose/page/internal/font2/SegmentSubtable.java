package com.aspose.page.internal.font2;

import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.runtime.MathUtil;

/** Contains character mapping information for a font */
public class SegmentSubtable extends CmapSubtable
{
    /**
     * The file stores twice this value. It is halved on reading and doubled on writing.
     */
    private int segCount;

    private int[] endCodes;

    private int[] startCodes;

    private int[] idDeltas;

    private int[] idRangeOffsets;

    private int[] glyphIdArray;

    /**
     * These code-to-glyph mappings are used once the owning table is synthetic. The first value
     * set for a code is kept.
     */
    private NameMap<Long, Long> glyphMap = new NameMap<Long, Long>();

    private CmapTable.SubtableRecord ownerRecord;

    /** Initializes a new instance of the SegmentSubtable class */
    SegmentSubtable(CmapTable owner)
    {
        // Without explicit ids, the subtable is the Windows Unicode (3, 1) subtable.
        super(3, 1, owner);
    }

    /**
     Initializes a new instance of the SegmentSubtable class using
     the given platform and encoding identifiers (see CmapSubtable class
     for more detailed information on these values)
     */
    SegmentSubtable(int platformId, int encodingId, CmapTable owner)
    {
        super(platformId, encodingId, owner);
    }

    /**
     Reads the segment information from the subtable

     @param reader The object that reads data from the CMAP table
     */
    @Override
    void readSubtable(DataReader reader)
    {
        // The format was consumed by CmapTable.parseData, so the length comes first here.
        int length = reader.readUInt16() & 0xFFFF;

        // language
        reader.readUInt16();

        this.segCount = (reader.readUInt16() & 0xFFFF) / 2;

        // searchRange
        reader.readUInt16();

        // entrySelector
        reader.readUInt16();

        // rangeShift
        reader.readUInt16();

        this.endCodes = new int[this.segCount & 0xFFFF];
        for (int i = 0; i < this.endCodes.length; i++)
        {
            this.endCodes[i] = reader.readUInt16();
        }

        // reserved
        reader.readUInt16();

        this.startCodes = new int[this.segCount & 0xFFFF];
        this.idRangeOffsets = new int[this.segCount & 0xFFFF];
        this.idDeltas = new int[this.segCount & 0xFFFF];

        for (int i = 0; i < this.startCodes.length; i++)
        {
            this.startCodes[i] = reader.readUInt16();
        }

        for (int i = 0; i < this.idDeltas.length; i++)
        {
            // Deltas are kept unsigned. Adding them modulo 65536 gives the same glyph as a signed
            // delta would.
            this.idDeltas[i] = reader.readUInt16();
        }

        for (int i = 0; i < this.idRangeOffsets.length; i++)
        {
            this.idRangeOffsets[i] = reader.readUInt16();
        }

        // The fixed part is 16 bytes, and each segment adds 8 bytes across the four arrays. What
        // remains is the glyph id array. For example, length 56 with segCount 4 leaves 8 bytes,
        // which is 4 ids. A negative remainder gives an empty array.
        int remaining = ((length & 0xFFFF) - (8 * ((this.segCount & 0xFFFF) + 2)));
        int count = Math.max(0, remaining / 2);
        this.glyphIdArray = new int[count];

        for (int i = 0; i < count; i++)
        {
            this.glyphIdArray[i] = reader.readUInt16();
        }

        super.readSubtable(reader);
    }

    /**
     Adds a unicode character map for the encoding of the character

     @param code  The Unicode value for the character
     @param value The index of the glyph in the font
     */
    @Override
    void setMapping(long code, long value)
    {
        // A code that already has a mapping keeps it. Later calls for that code are ignored.
        if (!this.glyphMap.containsKey(code))
        {
            this.glyphMap.put(code, value);
        }
    }

    /**
     Removes any unicode mapping for the character in the CMAP subtable

     @param code The Unicode value to remove from the character mapping subtable
     */
    @Override
    void removeMapping(long code)
    {
        this.glyphMap.removeKey(code);
    }

    /**
     Serializes the character map subtable to the data stream

     @param data          Receives the binary serialized form of the subtable
     @param bytesWritten The number of bytes written to the data array
     */
    @Override
    void serialize(byte[][] data, long[] bytesWritten)
    {
        boolean is32BitCode = false;

        if (this.glyphMap.size() > 0)
        {
            // Any code above 0xFFFF needs 32-bit codes.
            is32BitCode = java.util.Collections.max(this.glyphMap.keySet()) > 0xFFFF;
        }

        // Serialize to format 12 whenever we have any mappings of codes above 0xFFFF
        // or more than 6551 mappings, provided the owning record is known
        if ((this.glyphMap.size() > 6551 || is32BitCode) && (this.ownerRecord != null))
        {
            CmapFormat12Subtable subtable = new CmapFormat12Subtable(this);
            subtable.serialize(data, bytesWritten);
            // From now on the record serializes through the format 12 subtable.
            this.ownerRecord.setSubtable(subtable);
            return;
        }

        ByteStream buffer = new ByteStream();
        try
        {
            BigEndianWriter writer = new BigEndianWriter(buffer, true);

            try
            {
                // 2 byte value specifying format
                writer.writeUInt16(4);

                // 2 byte length in bytes of the complete subtable
                writer.writeUInt16(0);

                // a 2 byte version of the subtable format
                writer.writeUInt16(0);

                // The terminating 0xFFFF segment required by format 4 is stored in glyphMap itself
                // and stays there after serialization. Because setMapping keeps existing entries,
                // an existing 0xFFFF mapping is not replaced.
                setMapping(0xFFFF, 0);

                // Each mapped code is written as its own segment
                int segments = this.glyphMap.size();
                writer.writeUInt16(segments * 2);

                // Get the right hand bits in the searchRange and set it
                double logValue = MathUtil.floor(MathUtil.logBase(segments, 2.0));
                // searchRange is 2 * 2^floor(log2 segments). For example, 5 segments give 8, so
                // entrySelector is 2 and rangeShift is 10 - 8 = 2.
                int searchRange = (int) (2.0 * MathUtil.pow(2.0, logValue));
                writer.writeUInt16(searchRange);

                // Write the entrySelector and rangeShift values
                writer.writeUInt16((int) (MathUtil.logBase((searchRange & 0xFFFF) / 2f, 2.0)));
                writer.writeUInt16((2 * segments) - (searchRange & 0xFFFF));

                // Write the endCodes array
                for (long segment : this.glyphMap.keySet())
                {
                    writer.writeUInt16((int) (segment & 0xFFFFFFFFL));
                }

                // reservedPad.
                writer.writeUInt16(0);

                // Write the startCodes array
                for (long segment : this.glyphMap.keySet())
                {
                    // Start equals end for every segment, so each segment covers exactly one code.
                    writer.writeUInt16((int) (segment & 0xFFFFFFFFL));
                }

                // Write the idRangeDelta array
                for (@SuppressWarnings("unused")
                long segment : this.glyphMap.keySet())
                {
                    // A zero delta leaves the glyph to be taken from the glyph id array through
                    // idRangeOffset.
                    writer.writeUInt16(0);
                }

                // Write the idRangeOffset array
                int count = 0;
                for (@SuppressWarnings("unused")
                long key : this.glyphMap.keySet())
                {
                    // The offset is counted from the segment's own slot: (segments - i) * 2 bytes
                    // reach the end of the offset array, and i * 2 more reach glyph entry i. The
                    // sum is always segments * 2; for example, with 5 segments every entry is 10.
                    writer.writeUInt16(((segments - count) + count) * 2);
                    count++;
                }

                // Glyph ids follow key order, so entry i belongs to segment i.
                for (long glyph : this.glyphMap.keySet())
                {
                    // Write the glyph id values
                    writer.writeUInt16((int) (this.glyphMap.get(glyph) & 0xFFFFFFFFL));
                }

                bytesWritten[0] = (int) (buffer.getPosition() & 0xFFFFFFFFL);
                // Offset 2 is the length field written as a placeholder above.
                writer.setPosition(2L);
                writer.writeUInt16((int) (bytesWritten[0] & 0xFFFFFFFFL));
            }
            finally
            {
                if (writer != null)
                {
                    writer.close();
                }
            }

            buffer.flush();
            data[0] = buffer.toArray();
        }
        finally
        {
            if (buffer != null)
            {
                buffer.close();
            }
        }
    }

    /**
     Returns the index of the glyph for a character encoded as Unicode

     @param code The Unicode value
     @return Returns the zero-based index of the glyph in the specified code point
     */
    @Override
    public long getGlyph(long code)
    {
        // Once the owner is synthetic, only glyphMap is consulted and the parsed arrays are
        // ignored.
        if (this.getOwner().isSynthetic())
        {
            if (this.glyphMap.containsKey(code & 0xFFFFFFFFL))
            {
                return (int) (this.glyphMap.get(code & 0xFFFFFFFFL) & 0xFFFFFFFFL);
            }
            else
            {
                return 0;
            }
        }

        // Find the segment that contains the character code
        for (int segment = 0; segment < (this.segCount & 0xFFFF); segment++)
        {
            // Segments are ordered by endCode. The first segment whose end is at or above the code
            // decides, and if its start is above the code there is no glyph.
            if (code <= (this.endCodes[segment] & 0xFFFF) && 
                    (this.startCodes[segment] & 0xFFFF) <= code)
            {
                // Does the segment index into the glyph array?
                if ((this.idRangeOffsets[segment] & 0xFFFF) <= 0)
                {
                    // The delta is applied modulo 65536
                    return (code + (this.idDeltas[segment] & 0xFFFF)) % 65536;
                }

                // Index into the glyph array. The range offset indexes into
                // this array
                int index =
                    (int) ((this.idRangeOffsets[segment] & 0xFFFF) / 2 +
                        (code - (this.startCodes[segment] & 0xFFFF)) - ((this.segCount & 0xFFFF) - segment));

                // An index outside the array finds no glyph in this segment.
                if (index >= 0 && index < this.glyphIdArray.length)
                {
                    // Return the glyph from the array, with the delta added to a nonzero glyph
                    int arrayGlyph = this.glyphIdArray[index] & 0xFFFF;
                    return arrayGlyph == 0 ? 0 : (arrayGlyph + (this.idDeltas[segment] & 0xFFFF)) % 65536;
                }
            }
            else if (code <= (this.endCodes[segment] & 0xFFFF))
            {
                // Segment was found, but it does not contain the specified
                // character code
                break;
            }
        }

        // No glyph was found for the character code
        return 0;
    }

    /**
     Returns the list of character code mappings contained within the
     subtable

     @return The list of mappings available for the subtable
     */
    @Override
    public java.util.ArrayList<Long> getCodepoints()
    {
        java.util.ArrayList<Long> codes = new java.util.ArrayList<Long>();

        if (this.getOwner().isSynthetic())
        {
            for (long segment : this.glyphMap.keySet())
            {
                codes.add(segment);
            }

            // Drop the trailing 0xFFFF mapping
            if (codes.size() != 0)
            {
                // This removes the 0xFFFF terminator that serialize adds, relying on it being the
                // last key.
                if (codes.get(codes.size() - 1) == 0xFFFF)
                {
                    codes.remove(codes.size() - 1);
                }
            }
        }
        else
        {
            // The last segment is the 0xFFFF terminator and is skipped. Every code in the other
            // ranges is listed, even one that maps to glyph 0.
            for (int segment = 0; segment < this.segCount - 1; segment++)
            {
                for (int code = this.startCodes[segment]; code <= this.endCodes[segment]; code++)
                {
                    codes.add(Long.valueOf(code));
                }
            }
        }

        return codes;
    }

    /** Builds the character index map stored within the subtable */
    @Override
    void buildMap()
    {
        int glyph;

        // the last startCode and endCode are 0xFFFF and idDelta is 0x0001, which
        // maps to .notdef, so we skip them.
        for (int segment = 0; segment < this.segCount - 1; segment++)
        {
            for (int code = this.startCodes[segment]; code <= this.endCodes[segment]; code++)
            {
                char codepoint = (char) code;

                if (this.idRangeOffsets[segment] > 0)
                {
                    int index =
                        this.idRangeOffsets[segment] / 2 + (codepoint - this.startCodes[segment]) - (segCount - segment);

                    // Outside the array, glyph 0 is stored.
                    if (index >= 0 && index < this.glyphIdArray.length)
                    {
                        glyph = this.glyphIdArray[index] & 0xFFFF;
                        if (glyph != 0)
                        {
                            glyph = (glyph + (this.idDeltas[segment] & 0xFFFF)) % 0x10000;
                        }
                    }
                    else
                    {
                        // Out of range: no glyph
                        glyph = 0;
                    }
                }
                else
                {
                    // For example, code 0x41 with delta 0xFFE3 gives (65 + 65507) % 0x10000 = 36.
                    glyph = (codepoint + this.idDeltas[segment]) % 0x10000;
                }

                // Mappings already set for a code are kept over the parsed ones.
                this.setMapping(codepoint, glyph);
            }
        }

        // Required for further mapping
        this.getOwner().setSynthetic(true);
    }

    NameMap<Long, Long> getGlyphMap()
    {
        return this.glyphMap;
    }

    /** Sets the identifier for the record that contains the subtable */
    @Override
    void setOwnerRecord(CmapTable.SubtableRecord record)
    {
        // Without this record, serialize never switches to format 12.
        this.ownerRecord = record;
    }
}
