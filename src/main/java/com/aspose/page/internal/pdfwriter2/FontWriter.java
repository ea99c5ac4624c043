/*
 * Writes a font definition tag for a TTFont: its id from the export context, fixed flag bits, a
 * length-prefixed name with "_AW" appended, and then the glyph table built from the font's
 * FontGlyphMap. writeGlyphs writes a count and then an offset table, which it fills in only after
 * the glyph shapes are written. After that come the character codes, ascent, descent and leading,
 * the advances, one empty rectangle per glyph and a closing zero.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.font.ContourPathBuilder;
import com.aspose.page.internal.runtime.StringFormatter;

/**
 * Class writes True type font in stroke format and SWF header.
 *
 */
public class FontWriter extends WriterBase {

    public FontWriter(ExportContext output) {
        super(output);
    }

    public void writeFont(TTFont fontInfo) {
        TagWriter writer = new TagWriter(getOutput());
        writer.beginTag();
        getBitWriter().writeShort(getOutput().getFontId(fontInfo));
        /* font flags */
        getBitWriter().writeBitPair(true, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(true, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(true, false);
        getBitWriter().writeBitPair(false, false);
        getBitWriter().writeBitPair(false, true);
        getBitWriter().writeByte(0);

        String fontName = StringFormatter.concat(new String[]{fontInfo.getFontName(), "_AW"});
        // The length and each character are written as single bytes, so only their low 8 bits
        // survive; a 300-character name would record 44.
        getBitWriter().writeByte((byte) fontName.length() & 0xFF);
        for (int j = 0; j < fontName.length(); j++) {
            getBitWriter().writeByte((byte) fontName.charAt(j) & 0xFF);
        }

        writeGlyphs(fontInfo);
        getBitWriter().getOutput().getBaseStream().seek(0L, 2);
        writer.endTag(75);
    }

    private void writeGlyphs(TTFont font) {
        FontGlyphMap dataInfo = getOutput().getFontState(font);

        getBitWriter().writeShort((short) dataInfo.getSortedChars().length);

        // Offsets are measured from the start of the offset table. With one placeholder per
        // character plus one extra short, 2 characters put the first glyph at offset 6.
        long startOffsetPos = getBitWriter().getOutput().getBaseStream().getPosition();
        short[] offsetList = new short[dataInfo.getSortedChars().length];

        for (int i = 0; i < offsetList.length; i++) {
            getBitWriter().writeShort(0);
        }
        // This extra slot later receives the offset just past the last glyph.
        long offsetPos = getBitWriter().getOutput().getBaseStream().getPosition();
        getBitWriter().writeShort(0);

        GlyphWriter writer = new GlyphWriter(getOutput());

        for (int i = 0; i < dataInfo.getSortedChars().length; i++) {
            // Offsets are cast to short, so positions past 32767 bytes wrap to negative values.
            offsetList[i] = (short) (getBitWriter().getOutput().getBaseStream().getPosition() - startOffsetPos);

            char charCode = dataInfo.getSortedChars()[i];
            // Code 32 (space) has no outline and gets an empty glyph record.
            if (charCode != 32) {
                ContourPathBuilder glyph = dataInfo.getGlyph(charCode);
                writer.writeGlyph(glyph);
            } else {
                writer.writeSpace();
            }

        }

        short offset = (short) (getBitWriter().getOutput().getBaseStream().getPosition() - startOffsetPos);
        // Seeks back to fill in the placeholders now that the glyph sizes are known.
        getBitWriter().getOutput().getBaseStream().setPosition(offsetPos);
        getBitWriter().writeShort(offset);

        getBitWriter().getOutput().getBaseStream().setPosition(startOffsetPos);
        for (int i = 0; i < offsetList.length; i++) {
            getBitWriter().writeShort(offsetList[i]);
        }

        // Returns to the end of the stream so that the code table follows the glyph data rather
        // than overwriting it.
        getBitWriter().getOutput().getBaseStream().seek(0L, 2);
        for (int i = 0; i < dataInfo.getSortedChars().length; i++) {
            getBitWriter().writeShort((short) dataInfo.getSortedChars()[i]);
        }

        getBitWriter().writeShort(dataInfo.getAscent());
        getBitWriter().writeShort(dataInfo.getDescent());
        getBitWriter().writeShort(dataInfo.getLeading());

        for (int i = 0; i < dataInfo.getSortedChars().length; i++) {
            short advanceWidth = dataInfo.advanceWidth(dataInfo.getSortedChars()[i]);
            getBitWriter().writeShort(advanceWidth);
        }

        for (int i = 0; i < dataInfo.getSortedChars().length; i++) {
            getBitWriter().writeRectangle(0, 0, 0, 0);
        }

        getBitWriter().writeShort(0);
    }

}
