package com.aspose.page.internal.pdfwriter2;

/**
 * Class writes header in SWF format.
 *
 */
public class HeaderWriter extends WriterBase {

    private static final int FRAME_WIDTH = 20000;
    private static final int FRAME_HEIGHT = 12000;

    public HeaderWriter(ExportContext output) {
        super(output);
    }

    public void writeHeader(boolean compressed) {
        // 'F' marks an uncompressed SWF and 'C' a zlib-compressed one.
        getBitWriter().writeByte(compressed ? 'C' : 'F');   // compressed flag (F or C)
        getBitWriter().writeByte('W');   // always 'WS'
        getBitWriter().writeByte('S');
        getBitWriter().writeByte(11);    // version 11
        getBitWriter().writeInt(0);  // file size not specified

        // Sizes are in twips (1/20 px), so 20000 by 12000 gives 1000 by 600 pixels.
        getBitWriter().writeRectangle(0, FRAME_WIDTH, 0, FRAME_HEIGHT); // frame width and height

        // The frame rate is 8.8 fixed point with the fraction byte first: 0 and 24 give 24 fps.
        getBitWriter().writeByte(0);  // frame rate

        getBitWriter().writeByte(24);
        getBitWriter().writeShort(1);    // frame count
    }
}
