/*
 * Reads a high-byte mapping cmap subtable and answers character-to-glyph lookups from it.
 * readTable fills the state that getGlyphIndex shares: the 256 sub-header keys, the sub-header
 * records, and one glyph index array spanning every sub-header's range, with arrayStart holding
 * where that array began in the stream. getGlyphIndex turns a character into one or two bytes,
 * picks a sub-header from the first byte and indexes the array. buildGlyphTable calls
 * getGlyphIndex for every 16-bit code. readTable must run before either lookup.
 */
package com.aspose.page.internal.cmap;

import com.aspose.page.font.TTGlyph;
import com.aspose.page.font.TTGlyphHashtable;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.font.CmapTable;
import com.aspose.page.internal.font.GlyphMetrics;
import com.aspose.page.internal.font.GlyphSource;
import com.aspose.page.internal.font.TableWriter;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.CloneableBase;
import com.aspose.page.internal.runtime.ByteReader;
import com.aspose.page.internal.runtime.ObjectUtils;
import com.aspose.page.internal.runtime.SystemArray;

public class HighByteCmap
        extends CmapSubtable
{
    /**
     * One sub-header record; position is the stream offset just after its 8 bytes, and
     * idRangeOffset is added to it.
     */
    public static class SubHeader extends CloneableBase
    {
        public int firstCode;
        public int entryCount;
        public short idDelta;
        public int idRangeOffset;

        public long position;

        /**
         * Copies the fields to {@code dest}.
         */
        public void copyTo(SubHeader dest)
        {

            dest.firstCode = firstCode;
            dest.entryCount = entryCount;
            dest.idDelta = idDelta;
            dest.idRangeOffset = idRangeOffset;

            dest.position = position;

        }

        /**
         * Returns a new record with all five fields copied; Clone, clone and CloneTo all route
         * through copyTo, so a new field must be copied there too.
         */
        public SubHeader copy()
        {
            SubHeader to = new SubHeader();
            copyTo(to);
            return to;
        }

        public Object Clone()
        {
            return copy();
        }

        /**
         * @see com.aspose.page.internal.lang.CloneableBase#CloneTo(java.lang.Object)
         */
        @Override
        public void CloneTo(Object obj)
        {
            copyTo((SubHeader)obj);
        }

        public Object clone()
        {
            return copy();
        }

        private boolean equalsFields(SubHeader other)
        {
            // Compares all five fields, position included, so records read from different offsets
            // are unequal even with identical contents.
            return other.firstCode == firstCode && other.entryCount == entryCount && other.idDelta == idDelta && other.idRangeOffset == idRangeOffset && other.position == position;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectUtils.referenceEquals(null, obj))
                return false;
            if (ObjectUtils.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof SubHeader))
                return false;
            return equalsFields((SubHeader)obj);

        }

        /**
         * lhs must not be null, since its equals is called; a null rhs yields false.
         */
        public static boolean areEqual(SubHeader lhs, SubHeader rhs)
        {
            return lhs.equals(rhs);
        }
    }

    private SubHeader[] subHeaders;
    /**
     * Indexed by the first byte of a character; each value is a byte offset into the 8-byte
     * sub-header records, hence the division by 8 in getGlyphIndex.
     */
    private int[] subHeaderKeys = new int[256];
    private int[] glyphIndexArray;

    /**
     * Stream position where glyphIndexArray starts; subtracting it from a sub-header's position
     * plus idRangeOffset gives a byte offset into the array.
     */
    private long arrayStart;

    public HighByteCmap(int platformId, int encodingId, TableWriter fontFile)
    {
        super(platformId, encodingId, fontFile);
    }

    /**
     * @see CmapSubtable#readTable(com.aspose.page.internal.codec2.StreamReader)
     */
    @Override
    public void readTable(StreamReader reader)
    {
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        MapDictionary subHeadersSet = new MapDictionary();
        for (int i = 0; i < 256; i++)
        {
            subHeaderKeys[i] = reader.readUnsignedShort() & 0xffff;
            subHeadersSet.put(subHeaderKeys[i], null);
        }
        // One record is allocated per entry the map holds after all 256 keys are put in it.
        subHeaders = (SubHeader[])SystemArray.unwrap(SystemArray.newArray(
                CastHelper.typeOf(SubHeader.class), subHeadersSet.size()));
        // Starts at the last stream byte and arrayEnd at 0, so the first range found moves both.
        arrayStart = reader.getStream().getLength() - 1;
        long arrayEnd = 0;
        for (int i = 0; i < subHeaders.length; i++)
        {
            subHeaders[i] = new SubHeader();
            subHeaders[i].firstCode = reader.readUnsignedShort();
            subHeaders[i].entryCount = reader.readUnsignedShort();
            subHeaders[i].idDelta = reader.readShort();
            subHeaders[i].idRangeOffset = reader.readUnsignedShort();
            subHeaders[i].position = reader.getStream().getPosition();
            // A range starts idRangeOffset bytes after position and holds entryCount two-byte
            // entries; e.g. position 100, offset 10 and count 3 give bytes 110 to 116.
            long rangeStart = reader.getStream().getPosition() + (subHeaders[i].idRangeOffset & 0xffff);
            long rangeEnd = reader.getStream().getPosition() + (subHeaders[i].idRangeOffset & 0xffff) + (subHeaders[i].entryCount & 0xffff) * 2;
            if (rangeStart < arrayStart)
                arrayStart = rangeStart;
            if (rangeEnd > arrayEnd)
                arrayEnd = rangeEnd;
        }
        // The array spans the lowest start to the highest end, so ranges shared by several
        // sub-headers are read once.
        glyphIndexArray = new int[(int)(arrayEnd - arrayStart) / 2];
        reader.getStream().seek(arrayStart, 0);
        for (int i = 0; i < glyphIndexArray.length; i++)
            glyphIndexArray[i] = reader.readUnsignedShort();

        super.readTable(reader);
    }

    /**
     * @see CmapSubtable#getGlyphIndex(char)
     */
    @Override
    public int getGlyphIndex(char c)
    {
        // Big5 subtables convert the char through the big5 code page; others use the two bytes
        // ByteReader gives for the char.
        byte[] c2 = isNotBig5() ? ByteReader.toBytes((short)c) : toBytes(c);
        byte byte1 = c2[0];
        byte byte2 = byte1;
        int i = 0;
        if (c2.length > 1)
        {
            // Key 0 selects sub-header 0, which is matched against the first byte alone; any other
            // sub-header is matched against the second byte.
            i = subHeaderKeys[(byte1 & 0xff)] / 8;
            if (i != 0)
                byte2 = c2[1];
        }

        if (i >= subHeaders.length)
            return 0;
        SubHeader subHeader = subHeaders[i].copy();
        if ((subHeader.firstCode & 0xffff) <= (byte2 & 0xff) && (byte2 & 0xff) < (subHeader.firstCode & 0xffff) + (subHeader.entryCount & 0xffff))
        {
            // Example: position 520, idRangeOffset 6, arrayStart 526, firstCode 0x40 and byte2
            // 0x42 give (520 + 6 - 526) / 2 + 2 = 2.
            int index = (int)(subHeader.position + (subHeader.idRangeOffset & 0xffff) - arrayStart) / 2 + ((byte2 & 0xff) - (subHeader.firstCode & 0xffff));
            if (index < 0 || index >= glyphIndexArray.length)
                return 0;
            int glyphIndex = glyphIndexArray[index] & 0xffff;
            // Zero stays zero; any other value is shifted by idDelta and reduced modulo 65536.
            if (glyphIndex != 0)
                glyphIndex = (glyphIndex + subHeader.idDelta) % 65536;
            return glyphIndex;
        }
        return 0;
    }

    /**
     * @see CmapSubtable#buildGlyphTable(com.aspose.page.internal.font.GlyphSource)
     */
    @Override
    public TTGlyphHashtable buildGlyphTable(GlyphSource source)
    {
        TTGlyphHashtable result = new TTGlyphHashtable(((CmapTable)getFontFile()).hasSymbolCmap());
        // A char never exceeds 65535, so the loop condition alone would not end it; the check
        // below returns after code 65535 instead of wrapping to 0.
        for (char charCode = 0; charCode <= (char)65535; charCode += 1)
        {
            int glyphIndex = getGlyphIndex(charCode);
            if (glyphIndex > 0)
            {
                GlyphMetrics metrics = source.getGlyph(glyphIndex).getMetrics();
                TTGlyph ttGlyph = new TTGlyph(charCode, glyphIndex,
                        metrics.advanceWidth & 0xffff, metrics.leftSideBearing);
                result.add(ttGlyph);
                if (ttGlyph.getOldGlyphIndex() == 0)
                    result.setMissingGlyph(ttGlyph);
            }
            if (charCode >= (char)65535)
                return result;

        }
        return result;
    }
}
