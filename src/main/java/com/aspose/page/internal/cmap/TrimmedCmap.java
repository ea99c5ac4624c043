/*
 * Reads a trimmed-table cmap subtable: one run of consecutive character codes from firstCode, with
 * one glyph ID per code. Lookups index that run directly. readTable must run first, and
 * buildGlyphTable feeds every code of the run through getGlyphIndex.
 */
package com.aspose.page.internal.cmap;

import com.aspose.page.font.TTGlyph;
import com.aspose.page.font.TTGlyphHashtable;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.font.CmapTable;
import com.aspose.page.internal.font.GlyphMetrics;
import com.aspose.page.internal.font.GlyphSource;
import com.aspose.page.internal.font.TableWriter;

public class TrimmedCmap
        extends CmapSubtable
{
    private int firstCode;
    private int entryCount;
    private int[] glyphIdArray;

    public TrimmedCmap(TableWriter fontFile)
    {
        super(3, 1, fontFile);
    }

    public TrimmedCmap(int platformId, int encodingId, TableWriter fontFile)
    {
        super(platformId, encodingId, fontFile);
    }

    @Override
    public void readTable(StreamReader reader)
    {

        // Skips two 16-bit header fields before firstCode.
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        firstCode = reader.readUnsignedShort();
        entryCount = reader.readUnsignedShort();

        glyphIdArray = new int[entryCount & 0xffff];
        for (int i = 0; i < (entryCount & 0xffff); i++)
        {
            glyphIdArray[i] = reader.readUnsignedShort();
        }
        super.readTable(reader);
    }

    @Override
    public int getGlyphIndex(char charCode)
    {
        // Codes outside firstCode to firstCode + entryCount - 1 map to 0; e.g. firstCode 0x20 with
        // 3 entries covers 0x20 to 0x22.
        if (charCode >= (firstCode & 0xffff) && charCode < (firstCode & 0xffff) + (entryCount & 0xffff))
            return glyphIdArray[charCode - (firstCode & 0xffff)] & 0xffff;
        else
            return 0;
    }

    /**
     * @see CmapSubtable#buildGlyphTable(com.aspose.page.internal.font.GlyphSource)
     */
    @Override
    public TTGlyphHashtable buildGlyphTable(GlyphSource source)
    {
        TTGlyphHashtable result = new TTGlyphHashtable(((CmapTable)getFontFile()).hasSymbolCmap());
        // The loop is inclusive, so it also visits the code just past the run, which getGlyphIndex
        // maps to 0 and which is then skipped; the cap at 0xffff keeps the char cast in range.
        int lastCode = Math.min((firstCode & 0xffff) + (entryCount & 0xffff), 0xffff);
        for (int code = firstCode & 0xffff; code <= lastCode; code += 1)
        {
            char charCode = (char)code;
            int glyphIndex = getGlyphIndex(charCode);
            // Only nonzero glyphs are added; one whose old index reads 0 also becomes the missing
            // glyph.
            if (glyphIndex != 0)
            {
                GlyphMetrics metrics = source.getGlyph(glyphIndex).getMetrics();
                TTGlyph ttGlyph = new TTGlyph(charCode, glyphIndex,
                        metrics.advanceWidth & 0xffff, metrics.leftSideBearing);
                result.add(ttGlyph);
                if (ttGlyph.getOldGlyphIndex() == 0)
                    result.setMissingGlyph(ttGlyph);
            }
        }
        return result;
    }
}
