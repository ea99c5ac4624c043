package com.aspose.page.internal.pdfwriter;

/**
 * A stream object whose data is given whole (images, form XObjects) rather than written as
 * operators.
 */
public class PdfStream2 extends PdfStream {

    public PdfStream2(PdfDocument document) {
        super(document);
    }

    /**
     * Replaces the stream data with count bytes of data from offset.
     */
    public void setData(byte[] data, int offset, int count) {
        getBuffer().setLength(0);
        getBuffer().write(data, offset, count);
    }
}
