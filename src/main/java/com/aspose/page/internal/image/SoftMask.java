package com.aspose.page.internal.image;

import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfStream;
import com.aspose.page.internal.pdfwriter.PdfWriter;

/**
 * The soft mask of an image: its alpha values as an 8-bit gray image XObject.
 */
class SoftMask extends PdfStream
{
    private final int width;
    private int height;

    SoftMask(PdfDocument document, byte[] alpha, int width, int height)
    {
        super(document);
        this.width = width;
        this.height = height;
        writeBytes(alpha, 0, alpha.length);
    }

    /**
     * Adds the alpha rows of a further image block below those written so far.
     */
    void append(byte[] alpha, int rows)
    {
        height += rows;
        writeBytes(alpha, 0, alpha.length);
    }

    @Override
    public void writeExtras(PdfWriter w)
    {
        w.writeKeyValue("/Type", "/XObject");
        w.writeKeyValue("/Subtype", "/Image");
        w.writeKeyValue("/Width", width);
        w.writeKeyValue("/Height", height);
        w.writeKeyValue("/ColorSpace", "/DeviceGray");
        w.writeKeyValue("/BitsPerComponent", 8);
    }
}
