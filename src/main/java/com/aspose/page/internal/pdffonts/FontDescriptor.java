/*
 * Reads the font resource's metrics and writes them as one indirect dictionary object, with
 * beginObject and beginDictionary opened and closed in matching order.
 */
package com.aspose.page.internal.pdffonts;

import com.aspose.page.internal.fontresource.FontResource;
import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfObject;
import com.aspose.page.internal.pdfwriter.PdfWriter;

/**
 * The font descriptor of a simple font: name, flags and metrics in 1000-unit glyph space. The
 * bounding box spans the full em width between descent and ascent.
 */
public class FontDescriptor extends PdfObject {

    private final FontResource font;

    public FontDescriptor(PdfDocument document, FontResource font) {
        super(document);
        this.font = font;
    }

    @Override
    public void writeDictionary(PdfWriter writer) {
        // Ascent and descent are read once, so the /FontBBox, /Ascent and /Descent entries all use
        // the same values.
        int ascent = font.getAscent();
        int descent = font.getDescent();
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeKeyValue("/Type", "/FontDescriptor");
        writer.writeKeyValue("/FontName", "/" + font.getName());
        writer.writeKeyValue("/Flags", font.getFlags());
        // min and max keep the box ordered whatever the signs are; for example, ascent 800 and
        // descent -200 give "[0 -200 1000 800]".
        writer.writeKeyValue("/FontBBox", "[0 " + Math.min(ascent, descent) + " 1000 " + Math.max(ascent, descent) + "]");
        writer.writeKeyValue("/ItalicAngle", font.getItalicAngle());
        writer.writeKeyValue("/Ascent", ascent);
        writer.writeKeyValue("/Descent", descent);
        writer.writeKeyValue("/CapHeight", font.getCapHeight());
        // /StemV is a fixed value here and is not taken from the font.
        writer.writeKeyValue("/StemV", 80);
        writer.endDictionary();
        writer.endObject();
    }
}
