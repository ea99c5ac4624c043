/*
 * Maps character codes to glyph indices through groups of consecutive codes, where each later code
 * in a group counts up from the glyph of the group's first code. readTable fills the groups and
 * language and then hands the reader to the base class. getGlyphIndex, buildGlyphTable and
 * writeTable all read the segments array, so readTable must run first. buildGlyphTable turns every
 * code of every group into a glyph with metrics from the glyph source, and writeTable writes the
 * same groups back out.
 */
package com.aspose.page.internal.cmap;

import com.aspose.page.font.TTGlyph;
import com.aspose.page.font.TTGlyphHashtable;
import com.aspose.page.internal.codec2.StreamReader;
import com.aspose.page.internal.codec2.StreamWriter;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.font.CmapTable;
import com.aspose.page.internal.font.GlyphMetrics;
import com.aspose.page.internal.font.GlyphSource;
import com.aspose.page.internal.font.TableWriter;

/**
 * Class that reads information from a cmap subtable made of groups of
 * consecutive character codes.
 */
public class CmapFormat12 extends CmapSubtable {
    /**
     * One group: codes startCode through endCode inclusive map to startGlyphId, startGlyphId + 1,
     * and so on.
     */
    public static class Segment {
        public long startCode;
        public long endCode;
        public long startGlyphId;
    }

    private Segment[] segments;
    private long language;

    /**
     * Initialize new instance of CmapFormat12 for platform 3, encoding 1.
     */
    public CmapFormat12(TableWriter tag) {
        super(CmapTable.PLATFORM_WINDOWS, CmapTable.ENCODING_UNICODE_11, tag);
    }

    /**
     * Initialize new instance of CmapFormat12.
     * @param platform Platform ID.
     * @param encoding Encoding ID.
     */
    public CmapFormat12(int platform, int encoding, TableWriter tag) {
        super(platform, encoding, tag);
    }

    public Segment[] getSegments() {
        return segments;
    }

    /**
     * Parse cmap table.
     * @param reader Bytes from file.
     */
    @Override
    public void readTable(StreamReader reader) {
        // The length is read only to move the reader past it; the group count read next decides
        // how many groups follow.
        @SuppressWarnings("unused")
        long subTableLength = reader.readUnsignedInt();
        this.language = reader.readUnsignedInt();
        long segmentCount = reader.readUnsignedInt();
        // The unsigned 32-bit count is narrowed to int for the array size.
        this.segments = new Segment[(int) segmentCount];
        for (int i = 0; i < CastHelper.castToInt64(segmentCount, 10); i++) {
            this.segments[i] = new Segment();
            this.segments[i].startCode = reader.readUnsignedInt();
            this.segments[i].endCode = reader.readUnsignedInt();
            this.segments[i].startGlyphId = reader.readUnsignedInt();
        }

        super.readTable(reader);
    }

    /**
     * Return a map from particular glyphs Unicode to its index.
     * @return Dictionary where key is Unicode of glyph and value
     * its index.
     */
    @Override
    public TTGlyphHashtable buildGlyphTable(GlyphSource glyphTable) {
        TTGlyphHashtable dictionary = new TTGlyphHashtable(((CmapTable) getFontFile()).hasSymbolCmap());
        for (int i = 0; i < this.segments.length; i++) {
            Segment segment = this.segments[i];
            // The bound is endCode + 1, so endCode itself is included, and a group whose start
            // equals its end yields one code.
            for (long charCode = segment.startCode; CastHelper.castToInt64(charCode, 10) < CastHelper.castToInt64(CastHelper.castToInt64(segment.endCode, 10) + 1L, 10); charCode++) {
                int glyphIndex;
                // Codes at or above 0xFFFF get glyph 0, and such glyph-0 entries are still added
                // to the table.
                if (CastHelper.castToInt64(charCode, 10) < 0xFFFF) {
                    glyphIndex = (int) glyphIndexFor(charCode, segment.startGlyphId, segment.startCode);
                } else {
                    glyphIndex = 0;
                }

                GlyphMetrics glyphInfo = glyphTable.getGlyph(glyphIndex).getMetrics();
                TTGlyph glyph = new TTGlyph((char) charCode, glyphIndex, glyphInfo.advanceWidth & 0xFFFF, glyphInfo.leftSideBearing);
                dictionary.add(glyph);
                if (glyph.getOldGlyphIndex() == 0) {
                    dictionary.setMissingGlyph(glyph);
                }
            }
        }

        return dictionary;
    }

    /**
     * Write table.
     * @param writer Destination for written bytes.
     */
    @Override
    public void writeTable(StreamWriter writer) {
        writer.writeUnsignedShort(12);
        writer.writeUnsignedShort(0);
        // Zero holds the place of the length at offset 4, just after the two 16-bit fields.
        writer.writeLong(0L);
        writer.writeLong(language);
        writer.writeLong(this.segments.length);
        for (int i = 0; i < segments.length; i++) {
            writer.writeLong(this.segments[i].startCode);
            writer.writeLong(this.segments[i].endCode);
            writer.writeLong(this.segments[i].startGlyphId);
        }

        // Patch the subtable length written as a placeholder above
        long pos = writer.getStream().getPosition();
        // The current position is taken as the length, which holds only when the subtable starts
        // at position 0 of the stream. Afterwards the stream is left just past the patched field,
        // not at the end.
        writer.getStream().setPosition(4L);
        writer.writeLong(pos);
    }

    @Override
    public int getGlyphIndex(char charCode) {
        for (int i = 0; i < this.segments.length; i++) {
            if (charCode >= CastHelper.castToInt64(this.segments[i].startCode, 10) && charCode <= CastHelper.castToInt64(this.segments[i].endCode, 10)) {
                return (int) glyphIndexFor(charCode, this.segments[i].startGlyphId, this.segments[i].startCode);
            }

            // A code below both bounds lies before this group. With groups in ascending order, no
            // later group can hold it, so the scan stops.
            if (charCode < CastHelper.castToInt64(this.segments[i].endCode, 10) && charCode < CastHelper.castToInt64(this.segments[i].startCode, 10)) {
                break;
            }
        }

        return 0;
    }

    /**
     * Example: startCode 0x41, startGlyphId 36 and charCode 0x43 give 36 + 0x43 - 0x41 = 38.
     */
    private long glyphIndexFor(long charCode, long startGlyphId, long startCode) {
        return CastHelper.castToInt64(CastHelper.castToInt64(CastHelper.castToInt64(startGlyphId, 10) + CastHelper.castToInt64(charCode, 10), 10) - CastHelper.castToInt64(startCode, 10), 10);
    }

}
