package com.aspose.page.internal.cmap;

import com.aspose.page.font.TTGlyph;
import com.aspose.page.font.TTGlyphHashtable;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.font.CmapTable;
import com.aspose.page.internal.font.GlyphMetrics;
import com.aspose.page.internal.font.GlyphSource;
import com.aspose.page.internal.font.TableWriter;

/**
 * Class that reads information from cmap subtable format 10.
 */
public class CmapFormat10 extends CmapSubtable {
    /**
     * Mapping array.
     */
    private int[] glyphIndexArray;
    private long firstCode;
    private long entryCount;

    /**
     * Initialize new instance of CmapFormat10.
     * @param platform Platform ID.
     * @param encoding Encoding ID.
     */
    public CmapFormat10(int platform, int encoding, TableWriter tag) {
        super(platform, encoding, tag);
    }

    /**
     * Parse table.
     * @param reader Bytes from file.
     */
    @Override
    public void readTable(StreamReader reader) {
        long subTableLength = reader.readUnsignedInt();
        long language = reader.readUnsignedInt();
        firstCode = reader.readUnsignedInt();
        entryCount = reader.readUnsignedInt();
        this.glyphIndexArray = new int[(int) (entryCount & 0xFFFFFFFFL)];
        for (int i = 0; i < (entryCount & 0xFFFFFFFFL); i++) {
            glyphIndexArray[i] = reader.readUnsignedShort();
        }

        super.readTable(reader);
    }

    @Override
    public int getGlyphIndex(char charCode) {
        if (charCode >= (firstCode & 0xFFFFFFFFL) && charCode < (firstCode & 0xFFFFFFFFL) + (entryCount & 0xFFFFFFFFL)) {
            return glyphIndexArray[charCode - (int) (firstCode & 0xFFFFFFFFL)] & 0xFFFF;
        } else {
            return 0;
        }
    }

    /**
     * Return a map from particular glyphs Unicode to its index.
     * @return Dictionary where key is Unicode of glyph and value
     * its index.
     */
    @Override
    public TTGlyphHashtable buildGlyphTable(GlyphSource glyphTable) {
        TTGlyphHashtable dictionary = new TTGlyphHashtable(((CmapTable) getFontFile()).hasSymbolCmap());
        for (int code = (int) (firstCode & 0xFFFFFFFFL); code <= (firstCode & 0xFFFFFFFFL) + (entryCount & 0xFFFFFFFFL) && code <= Character.MAX_VALUE; code++) {
            char charCode = (char) code;
            int glyphIndex = getGlyphIndex(charCode);
            if (glyphIndex != 0) {
                GlyphMetrics glyphInfo = glyphTable.getGlyph(glyphIndex).getMetrics();
                TTGlyph glyph = new TTGlyph(charCode, glyphIndex, glyphInfo.advanceWidth & 0xFFFF, glyphInfo.leftSideBearing);
                dictionary.add(glyph);
                if (glyph.getOldGlyphIndex() == 0) {
                    dictionary.setMissingGlyph(glyph);
                }
            }
        }

        return dictionary;
    }
}
