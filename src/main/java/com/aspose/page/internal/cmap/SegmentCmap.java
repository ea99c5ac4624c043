/*
 * Holds a format 4 cmap subtable as parallel per-segment arrays of start codes, end codes, deltas
 * and range offsets, plus a shared glyph ID array. readTable fills them from a font stream, or
 * setGlyphMap builds them from a character-to-glyph map. getGlyphIndex and glyphIndexAt resolve a
 * code by finding its segment and then either adding the segment's delta or indexing the glyph ID
 * array. buildGlyphTable walks every code of every segment, and writeTable emits the arrays in the
 * order readTable consumes them. One of the two fillers must run before any lookup or write.
 */
package com.aspose.page.internal.cmap;

import com.aspose.page.font.TTGlyph;
import com.aspose.page.font.TTGlyphHashtable;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.codec2.StreamWriter;
import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.font.CmapTable;
import com.aspose.page.internal.font.GlyphMetrics;
import com.aspose.page.internal.font.GlyphSource;
import com.aspose.page.internal.font.TableWriter;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.SystemArray;

/**
 * Format 4: Segment mapping to delta values
 */
public class SegmentCmap
        extends CmapSubtable
{
    private int segmentCount;
    private int[] endCodes;
    private int[] startCodes;
    private int[] idDeltas;
    private int[] glyphIdArray;
    private int[] idRangeOffsets;
    private int language;
    public int searchRange;
    public int entrySelector;
    public int rangeShift;

    /**
     * Keeps the first glyph reported for each character through onGlyphMapped.
     */
    private NameMap<Integer, Integer> glyphMap = new NameMap<Integer, Integer>();

    public SegmentCmap(TableWriter fontFile)
    {
        super(3, 1, fontFile);
    }

    public SegmentCmap(int platformId, int encodingId, TableWriter fontFile)
    {
        super(platformId, encodingId, fontFile);
    }

    /**
     * Gets the number of segments.
     *
     * @return The number of segments.
     */
    public int getSegmentCount()
    {
        return segmentCount;
    }

    /**
     * Gets the end codes table.
     *
     * @return The end codes table.
     */
    public int[] getEndCodes()
    {
        return endCodes;
    }

    /**
     * Gets the start codes table.
     *
     * @return The start codes table.
     */
    public int[] getStartCodes()
    {
        return startCodes;
    }

    /**
     * Reads the table data from the specified StreamReader.
     *
     * @param reader The reader.
     */
    @Override
    public void readTable(StreamReader reader)
    {
        // Reading begins at the length field, and len later sizes glyphIdArray.
        int len = reader.readUnsignedShort() & 0xffff;
        language = reader.readUnsignedShort() & 0xffff;
        // The stored field is twice the segment count, so it is halved.
        segmentCount = (reader.readUnsignedShort() & 0xffff) / 2 & 0xffff;
        searchRange = reader.readUnsignedShort() & 0xffff;
        entrySelector = reader.readUnsignedShort() & 0xffff;
        rangeShift = reader.readUnsignedShort() & 0xffff;
        endCodes = new int[segmentCount];
        for (int i = 0; i < endCodes.length; i++)
        {
            endCodes[i] = reader.readUnsignedShort() & 0xffff;
        }
        // Skips the two-byte field between end and start codes; writeTable writes 0 there.
        reader.readUnsignedShort();

        startCodes = new int[segmentCount];
        idDeltas = new int[segmentCount];
        idRangeOffsets = new int[segmentCount];
        for (int i = 0; i < startCodes.length; i++)
        {
            startCodes[i] = reader.readUnsignedShort() & 0xffff;
        }
        // Deltas are kept unsigned (0 to 65535), so adding a code and reducing modulo 65536 gives
        // the 16-bit wrapped result.
        for (int i = 0; i < idDeltas.length; i++)
        {
            idDeltas[i] = reader.readUnsignedShort() & 0xffff;
        }
        for (int i = 0; i < idRangeOffsets.length; i++)
        {
            idRangeOffsets[i] = reader.readUnsignedShort() & 0xffff;
        }
        // What len leaves after the fixed part (16 bytes plus 8 per segment) is glyph IDs; e.g.
        // len 48 with 3 segments leaves 8 bytes, which is 4 entries. A short len gives an empty
        // array.
        int count = Math.max(0, ((len & 0xffff) - (16 + 8 * segmentCount)) / 2);
        glyphIdArray = new int[count];
        for (int i = 0; i < count; i++)
            glyphIdArray[i] = reader.readUnsignedShort() & 0xffff;
        super.readTable(reader);
    }

    /**
     * @see CmapSubtable#onGlyphMapped(int, int)
     */
    @Override
    public void onGlyphMapped(int character, int glyphIndex)
    {
        // The first glyph reported for a character is kept; later reports are ignored.
        if (!glyphMap.containsKey(character))
            glyphMap.put(character, glyphIndex);
    }

    /**
     * @see CmapSubtable#buildGlyphTable(com.aspose.page.internal.font.GlyphSource)
     */
    @Override
    public TTGlyphHashtable buildGlyphTable(GlyphSource source)
    {
        TTGlyphHashtable result = new TTGlyphHashtable(((CmapTable)getFontFile()).hasSymbolCmap());

        for (int segment = 0; segment < segmentCount; segment += 1)
        {
            // Every code in the segment is added, including those mapped to glyph 0, and code
            // 0xffff gets glyph 0 without a lookup; code is an int, so an end code of 0xffff
            // cannot overflow the loop.
            for (int code = startCodes[segment]; code <= endCodes[segment]; code++)
            {
                int glyphIndex = 0;
                if (code < 0xffff)
                    glyphIndex = glyphIndexAt(code, segment);

                GlyphMetrics metrics = source.getGlyph(glyphIndex).getMetrics();
                TTGlyph ttGlyph = new TTGlyph((char)code, glyphIndex,
                        metrics.advanceWidth & 0xffff, metrics.leftSideBearing);
                result.add(ttGlyph);
                if (ttGlyph.getOldGlyphIndex() == 0)
                    result.setMissingGlyph(ttGlyph);

            }
        }
        return result;
    }

    /**
     * Writes the table data to the specified StreamWriter.
     *
     * @param writer The writer.
     */
    @Override
    public void writeTable(StreamWriter writer)
    {
        writer.writeShort(4);
        // The length uses the formula readTable uses, so a subtable that is read and then written
        // keeps its glyph ID count.
        writer.writeShort(16 + getSegmentCount() * 8 + SystemArray.wrap(glyphIdArray).getLength() * 2);
        writer.writeShort(language);
        writer.writeShort(getSegmentCount() * 2);
        writer.writeShort(searchRange);
        writer.writeShort(entrySelector);
        writer.writeShort(rangeShift);
        writeShorts(endCodes, writer);
        writer.writeShort(0x0);
        writeShorts(startCodes, writer);
        writeShorts(idDeltas, writer);
        writeShorts(idRangeOffsets, writer);
        writeShorts(glyphIdArray, writer);
    }

    private static void writeShorts(int[] values, StreamWriter writer)
    {
        for (int v : values)
            writer.writeShort(v);
    }

    @Override
    public int getGlyphIndex(char c)
    {
        // Segments are scanned in order and the first whose end code is at or above c decides, so
        // end codes must ascend.
        for (int segment = 0; segment < segmentCount; ++segment)
            if (c <= endCodes[segment])
            {
                if (startCodes[segment] > c)
                    return 0;
                // With no range offset the glyph is the code plus the delta; e.g. delta 65534 and
                // c 65 give (65534 + 65) % 65536 = 63.
                if (idRangeOffsets[segment] <= 0)
                    return (idDeltas[segment] + c) % 65536;
                else
                {
                    // idRangeOffset counts bytes from this segment's slot in idRangeOffsets, which
                    // lies segmentCount - segment entries before glyphIdArray; e.g. with 4
                    // segments, segment 1, offset 8 and c two past the start, the index is 4 + 2 -
                    // 3 = 3. An index outside the array returns nothing here, and scanning moves
                    // on to later segments.
                    int index = idRangeOffsets[segment] / 2 + (c - startCodes[segment]) - (segmentCount - segment);
                    if (index >= 0 && index < glyphIdArray.length)
                        return glyphIdArray[index] == 0 ? 0 : (glyphIdArray[index] + idDeltas[segment]) % 65536;
                }
            }

        return 0;
    }

    /**
     * Gets every character code the segments cover, in segment order.
     *
     * @return The character codes.
     */
    public int[] getCharCodes()
    {
        int count = 0;
        // The first pass sizes the result, and segments ending below their start count 0 and are
        // skipped by both loops; e.g. segments 0x20-0x22 and 0xffff-0xffff give four codes.
        for (int segment = 0; segment < segmentCount; segment++)
            count += Math.max(0, endCodes[segment] - startCodes[segment] + 1);
        int[] codes = new int[count];
        int n = 0;
        for (int segment = 0; segment < segmentCount; segment++)
            for (int code = startCodes[segment]; code <= endCodes[segment]; code++)
                codes[n++] = code;
        return codes;
    }

    /**
     * Same lookup as getGlyphIndex for a code already known to lie in the segment, but it wraps
     * with & 0xffff and returns 0 when the index falls outside glyphIdArray.
     */
    private int glyphIndexAt(int code, int segment)
    {
        if (idRangeOffsets[segment] > 0)
        {
            int index = idRangeOffsets[segment] / 2 + (code - startCodes[segment]) - (segmentCount - segment);
            return index >= 0 && index < glyphIdArray.length
                    ? (glyphIdArray[index] == 0 ? 0 : (glyphIdArray[index] + idDeltas[segment]) & 0xffff)
                    : 0;
        }
        else
            return (idDeltas[segment] + code) & 0xffff;
    }

    /**
     * Sets the glyph map.
     *
     * @param map The glyph map to set.
     */
    public void setGlyphMap(NameMap<Integer, Integer> map)
    {
        // The map must end with key 0xffff mapped to glyph 0; map order becomes segment order, and
        // getGlyphIndex expects ascending keys.
        if (map.keys().getItem(map.size() - 1) != 0xffff)
            throw new ExceptionBase("Last character is supposed to be the 0xffff (the missing character).");
        if (map.values().getItem(map.size() - 1) != 0)
            throw new ExceptionBase("Glyph index for the missing character is expected to be zero.");

        // Each entry becomes a one-code segment whose delta is glyph minus key, with a zero range
        // offset and an empty glyph ID array.
        segmentCount = map.size() & 0xffff;
        // E.g. 5 segments give searchRange 2 * 4 = 8, entrySelector 2 and rangeShift 10 - 8 = 2.
        searchRange = 2 * Integer.highestOneBit(segmentCount);
        entrySelector = Integer.numberOfTrailingZeros(searchRange / 2);
        rangeShift = 2 * segmentCount - searchRange;
        endCodes = new int[segmentCount];
        startCodes = new int[segmentCount];
        idDeltas = new int[segmentCount];
        idRangeOffsets = new int[segmentCount];
        glyphIdArray = new int[0];
        for (int i = 0; i < map.size(); i++)
        {
            int key = map.keys().getItem(i);
            int glyphIndex = map.values().getItem(i);
            endCodes[i] = key;
            startCodes[i] = key;
            idDeltas[i] = glyphIndex - key;
        }
    }
}
