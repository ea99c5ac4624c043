package com.aspose.page.internal.cmap;

import com.aspose.page.font.TTGlyph;
import com.aspose.page.font.TTGlyphHashtable;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.font.CmapTable;
import com.aspose.page.internal.font.GlyphMetrics;
import com.aspose.page.internal.font.GlyphSource;
import com.aspose.page.internal.font.TableWriter;

/**
 * Class that reads information from cmap subtable format 0.
 */
public class CmapFormat0 extends CmapSubtable {
    /**
     * Mapping table.
     */
    private byte[] glyphIndexMap;

    /**
     * Initialize new instance of CmapFormat0.
     * @param platform Platform ID.
     * @param encoding Encoding ID.
     */
    public CmapFormat0(int platform, int encoding, TableWriter tag) {
        super(platform, encoding, tag);
    }

    /**
     * Parse cmap table.
     * @param reader Bytes from file.
     */
    @Override
    public void readTable(StreamReader reader) {
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        this.glyphIndexMap = new byte[256];
        for (int i = 0; i < this.glyphIndexMap.length; i++) {
            glyphIndexMap[i] = reader.readByte();
        }

        super.readTable(reader);
    }

    @Override
    public int getGlyphIndex(char charCode) {
        return (charCode >= 0 && charCode <= 0xFF) ? glyphIndexMap[charCode] & 0xFF : 0;
    }

    /**
     * Return a map from particular glyphs Unicode to its index.
     * @return Dictionary where key is Unicode of glyph and value
     * its index.
     */
    @Override
    public TTGlyphHashtable buildGlyphTable(GlyphSource glyphTable) {
        TTGlyphHashtable dictionary = new TTGlyphHashtable(((CmapTable) getFontFile()).hasSymbolCmap());
        for (char charCode = 0; charCode <= 0xFF; charCode++) {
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
