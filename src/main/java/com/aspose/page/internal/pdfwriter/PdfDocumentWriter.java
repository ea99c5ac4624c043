package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.io.BaseStream;

/**
 * The PDF writer as the XPS PDF output names it.
 */
public class PdfDocumentWriter extends PdfWriter {

    public PdfDocumentWriter(BaseStream stream, PdfWriterOptions options) {
        super(stream, options);
    }

    public PdfDocumentWriter(BaseStream stream, PdfWriterOptions options, int pageCount) {
        super(stream, options, pageCount);
    }
}
