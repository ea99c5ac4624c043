package com.aspose.page.internal.fontresource;

import com.aspose.page.font.TTFont;
import com.aspose.page.font.TTGlyph;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.pdf.ContentWriter;
import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfStream;
import com.aspose.page.internal.pdfwriter.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * A composite (Type0) font with Identity-H encoding: text is written as two-byte glyph indices of the
 * TrueType or OpenType font, which is embedded whole, with a ToUnicode map of the glyphs used.
 */
public class TrueTypeResource extends FontResource {
    private final int subtype;
    /**
     * Glyph index to the first character shown with it.
     */
    private final Map<Integer, Character> usedGlyphs = new TreeMap<Integer, Character>();

    /**
     * @param subtype 0 for a CID-keyed CFF font, 1 for another CFF font, 2 for a TrueType font.
     */
    public TrueTypeResource(PdfDocument pdfDocument, int flags, TTFont font, int subtype, int index) {
        super(pdfDocument, flags, font, index);
        this.subtype = subtype;
    }

    /**
     * Gets the glyph index of a character, recording it as used; -1 when the font lacks the character.
     */
    private int glyphIndex(char ch) {
        TTGlyph glyph = font.getGlyphs().fetchGlyph(ch);
        boolean missing = glyph == font.getGlyphs().getMissingGlyph() && glyph.getCharCode() != ch;
        int index = glyph.getOldGlyphIndex();
        if (!usedGlyphs.containsKey(index)) {
            usedGlyphs.put(index, ch);
        }
        return missing ? -1 : index;
    }

    /**
     * Writes the two bytes of a glyph index into a PDF literal string body, escaped as octal.
     */
    private static void appendCode(StringBuilder sb, int index) {
        appendByte(sb, (index >> 8) & 0xFF);
        appendByte(sb, index & 0xFF);
    }

    private static void appendByte(StringBuilder sb, int b) {
        if (b >= 0x20 && b < 0x7F && b != '(' && b != ')' && b != '\\') {
            sb.append((char) b);
        } else {
            sb.append('\\').append((char) ('0' + ((b >> 6) & 7))).append((char) ('0' + ((b >> 3) & 7))).append((char) ('0' + (b & 7)));
        }
    }

    /**
     * Encodes the text as the body of a literal string of glyph indices.
     *
     * @param known Receives false when some character has no glyph in the font.
     */
    private String encode(String text, boolean[] known) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            int index = glyphIndex(text.charAt(i));
            if (index < 0) {
                known[0] = false;
                index = 0;
            }
            appendCode(sb, index);
        }
        return sb.toString();
    }

    /**
     * Writes the text as the body of a literal string, between the parentheses the caller writes.
     */
    public void encodeText(String text, ContentWriter writer) {
        writer.write(encode(text, new boolean[] { true }));
    }

    /**
     * Writes the text as the body of a literal string, between the parentheses the caller writes.
     *
     * @return false when some character has no glyph in the font.
     */
    public boolean writeText(String text, ContentWriter writer) {
        boolean[] known = { true };
        writer.write(encode(text, known));
        return known[0];
    }

    /**
     * Writes the elements of a TJ array: each character as a string, followed by the adjustment that
     * gives it the width asked for. A width of Integer.MIN_VALUE, or no widths at all, keeps the width
     * of the glyph. Widths are in font units.
     *
     * @return false when some character has no glyph in the font.
     */
    public boolean writeKerned(String text, int[] widths, PdfStream stream) {
        boolean[] known = { true };
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            sb.append('(').append(encode(String.valueOf(ch), known)).append(')');
            if (widths != null && i < widths.length && widths[i] != Integer.MIN_VALUE) {
                int advance = font.getGlyphs().fetchGlyph(ch).getAdvanceWidth();
                int adjust = scale(advance - widths[i]);
                if (adjust != 0) {
                    sb.append(adjust);
                }
            }
        }
        stream.write(sb.toString());
        return known[0];
    }

    @Override
    public void write(PdfWriter writer) {
        FontFileStream fontFile = new FontFileStream(document, readFontData(), subtype == 2);
        ToUnicodeStream toUnicode = new ToUnicodeStream(document, usedGlyphs);
        int descendantNumber = document.nextObjectNumber();
        int descriptorNumber = document.nextObjectNumber();

        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeEntry("/Type", "/Font");
        writer.writeEntry("/Subtype", "/Type0");
        writer.writeEntry("/BaseFont", "/" + name);
        writer.writeEntry("/Encoding", "/Identity-H");
        writer.writeEntry("/DescendantFonts", "[" + descendantNumber + " 0 R]");
        writer.writeEntry("/ToUnicode", toUnicode.getReference());
        writer.endDictionary();
        writer.endObject();

        writer.writeObjectHeader(descendantNumber);
        writer.beginDictionary();
        writer.writeEntry("/Type", "/Font");
        writer.writeEntry("/Subtype", subtype == 2 ? "/CIDFontType2" : "/CIDFontType0");
        writer.writeEntry("/BaseFont", "/" + name);
        writer.writeEntry("/CIDSystemInfo", "<< /Registry (Adobe) /Ordering (Identity) /Supplement 0 >>");
        writer.writeEntry("/FontDescriptor", descriptorNumber + " 0 R");
        writer.writeEntry("/W", widthsArray());
        if (subtype == 2) {
            writer.writeEntry("/CIDToGIDMap", "/Identity");
        }
        writer.endDictionary();
        writer.endObject();

        writer.writeObjectHeader(descriptorNumber);
        writer.beginDictionary();
        writer.writeEntry("/Type", "/FontDescriptor");
        writer.writeEntry("/FontName", "/" + name);
        writer.writeEntry("/Flags", getFlags());
        writer.writeEntry("/FontBBox", getBBox());
        writer.writeEntry("/ItalicAngle", getItalicAngle());
        writer.writeEntry("/Ascent", getAscent());
        writer.writeEntry("/Descent", getDescent());
        writer.writeEntry("/CapHeight", getCapHeight());
        writer.writeEntry("/StemV", (font.getStyle() & 1) != 0 ? 120 : 80);
        writer.writeEntry(subtype == 2 ? "/FontFile2" : "/FontFile3", fontFile.getReference());
        writer.endDictionary();
        writer.endObject();

        fontFile.write(writer);
        toUnicode.write(writer);
    }

    /**
     * Gets the widths of the glyphs used, in glyph space: [index [width] index [width] ...].
     */
    private String widthsArray() {
        StringBuilder sb = new StringBuilder("[");
        for (Map.Entry<Integer, Character> e : usedGlyphs.entrySet()) {
            int width = scale(font.getGlyph(e.getKey()).advanceWidth);
            sb.append(e.getKey()).append(" [").append(width).append("] ");
        }
        return sb.append(']').toString();
    }

    private byte[] readFontData() {
        BaseStream stream = font.getSource().openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[0x10000];
            int n;
            while ((n = stream.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            stream.close();
        }
    }

    /**
     * The embedded font program: a TrueType font (FontFile2) or an OpenType font with CFF outlines
     * (FontFile3 of subtype OpenType).
     */
    private static class FontFileStream extends PdfStream {
        private final int length;
        private final boolean trueType;

        FontFileStream(PdfDocument document, byte[] data, boolean trueType) {
            super(document);
            this.length = data.length;
            this.trueType = trueType;
            writeBytes(data, 0, data.length);
        }

        @Override
        public void writeExtras(PdfWriter w) {
            if (trueType) {
                w.writeEntry("/Length1", length);
            } else {
                w.writeEntry("/Subtype", "/OpenType");
            }
        }
    }

    /**
     * The map from glyph indices back to the characters shown with them.
     */
    private static class ToUnicodeStream extends PdfStream {
        ToUnicodeStream(PdfDocument document, Map<Integer, Character> glyphs) {
            super(document);
            StringBuilder sb = new StringBuilder();
            sb.append("/CIDInit /ProcSet findresource begin\n12 dict begin\nbegincmap\n");
            sb.append("/CIDSystemInfo << /Registry (Adobe) /Ordering (UCS) /Supplement 0 >> def\n");
            sb.append("/CMapName /Adobe-Identity-UCS def\n/CMapType 2 def\n");
            sb.append("1 begincodespacerange\n<0000> <FFFF>\nendcodespacerange\n");
            int count = 0;
            StringBuilder block = new StringBuilder();
            for (Map.Entry<Integer, Character> e : glyphs.entrySet()) {
                block.append(String.format("<%04X> <%04X>\n", e.getKey(), (int) e.getValue()));
                if (++count == 100) {
                    sb.append(count).append(" beginbfchar\n").append(block).append("endbfchar\n");
                    block.setLength(0);
                    count = 0;
                }
            }
            if (count > 0) {
                sb.append(count).append(" beginbfchar\n").append(block).append("endbfchar\n");
            }
            sb.append("endcmap\nCMapName currentdict /CMap defineresource pop\nend\nend\n");
            write(sb.toString());
        }
    }
}
