package com.aspose.page.internal.function;

import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfStream;

/**
 * The function object of a shading, written as a stream object of its own.
 */
public abstract class ShadingFunction extends PdfStream {

    protected ShadingFunction(PdfDocument document) {
        super(document);
    }
}
