/*
 * Writes one text definition tag for a TextField. It writes bounds and position in twentieths,
 * then a style record giving font, colour and height, then the glyph records. Each character is
 * mapped through the context's FontGlyphMap for its font to a glyph index and a scaled advance.
 * The narrowest bit widths that hold all indices and all advances are written once and used for
 * every glyph.
 */
package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.units.AffineMatrix;

public class TextWriter extends WriterBase
{

    public TextWriter(ExportContext output)
    {
        super(output);
    }

    public void writeText(TextField text, short textId)
    {

        TagWriter writer = new TagWriter(getOutput());
        writer.beginTag();
        getBitWriter().writeShort(textId);
        getBitWriter().writeRectangle(UnitConverter.toTwentieths(text.getRect().getX()), UnitConverter.toTwentieths(text.getRect().getY()), UnitConverter.toTwentieths(text.getRect().getRight()), UnitConverter.toTwentieths(text.getRect().getBottom()));
        AffineMatrix matrix = new AffineMatrix();
        matrix.translate(UnitConverter.toTwentieths(text.getLocation().getX()), UnitConverter.toTwentieths(text.getLocation().getY()), 0);
        getBitWriter().writeMatrix(matrix);
        TTFont font = text.getFont().getTrueTypeFont();
        FontGlyphMap map = getOutput().getFontState(font);
        // One slot per char of the string, so a character outside the basic plane takes two slots.
        int[] indices = new int[text.getText().length()];
        int[] advances = new int[text.getText().length()];
        for (int i = 0; i < text.getText().length(); i++)
        {
            indices[i] = map.indexOf(text.getText().charAt(i));
            advances[i] = map.scaledAdvance(text.getText().charAt(i), text.getFont().getSizePoints());
        }
        // Indices are written unsigned and advances signed, each at these fixed widths, so both
        // widths must precede every glyph.
        int indexBits = BitWriter.bitsNeeded(indices);
        int advancesBits = BitWriter.bitsNeeded(advances);
        getBitWriter().writeByte((byte) indexBits & 0xff);
        getBitWriter().writeByte((byte) advancesBits & 0xff);
        getBitWriter().writeUnsignedBits(1, 1, false);
        getBitWriter().writeUnsignedBits(0, 3, false);
        getBitWriter().writeUnsignedBits(1, 1, false);
        getBitWriter().writeUnsignedBits(1, 1, false);
        getBitWriter().writeUnsignedBits(0, 1, false);
        getBitWriter().writeUnsignedBits(0, 1, false);
        getBitWriter().writeShort(getOutput().getFontId(font));
        getBitWriter().writeRgb(text.getHorizontalAnchor());
        getBitWriter().writeShort((short) UnitConverter.toTwentieths(text.getFont().getSizePoints()));
        // The count is stored as one byte, so the glyphs are split into records of at most 255.
        for (int start = 0; start == 0 || start < indices.length; start += 255)
        {
            if (start > 0)
            {
                // A continuation record keeps the font, colour and position of the previous one.
                getBitWriter().flush();
                getBitWriter().writeUnsignedBits(1, 1, false);
                getBitWriter().writeUnsignedBits(0, 7, false);
            }
            // The start == 0 test makes the loop run once even for empty text, giving a single
            // record with a count of 0. For 600 characters the counts are 255, 255 and 90.
            int count = Math.min(255, indices.length - start);
            getBitWriter().writeByte((byte) count & 0xff);
            for (int i = start; i < start + count; i++)
            {
                getBitWriter().writeUnsignedBits(indices[i], indexBits, false);
                getBitWriter().writeSignedBits(advances[i], advancesBits, false);
            }
        }
        // Eight zero bits close the list of records. The flush pushes any partial byte out before
        // endTag measures the body.
        getBitWriter().writeUnsignedBits(0, 8, false);
        getBitWriter().flush();
        // 11 equals TagType.DEFINE_TEXT.
        writer.endTag(11);
    }

}
