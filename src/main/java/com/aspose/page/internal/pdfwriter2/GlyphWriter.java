package com.aspose.page.internal.pdfwriter2;

import com.aspose.page.internal.font.ContourPathBuilder;

public class GlyphWriter extends WriterBase {

    private EdgeWriter glyphData;

    public GlyphWriter(ExportContext output) {
        super(output);
        this.glyphData = new EdgeWriter(output);
    }

    /**
     * Write a stroke font glyph into SwfWriter.
     *
     * @param glyph
     *            TTF glyph instance
     */
    public void writeGlyph(ContourPathBuilder glyph) {
        // These fields form the SWF shape header: 1 fill-index bit and 0 line-style bits.
        getBitWriter().writeUnsignedBits(1, 4, false);
        getBitWriter().writeUnsignedBits(0, 4, false);
        glyphData.writeEndFill();

        glyph.buildPath().accept(new PlacementWriter(glyphData));
        glyphData.writeNoMatrix();
    }

    /**
     * Write a stroke font space into SwfWriter.
     *
     */
    public void writeSpace() {
        // A space has the same header but no outline, so it takes up an offset slot with no
        // drawing.
        getBitWriter().writeUnsignedBits(1, 4, false);
        getBitWriter().writeUnsignedBits(0, 4, false);
        glyphData.writeEndFill();
        glyphData.writeNoMatrix();
    }


}
