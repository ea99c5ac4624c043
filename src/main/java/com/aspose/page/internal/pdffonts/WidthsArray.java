package com.aspose.page.internal.pdffonts;

import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfObject;
import com.aspose.page.internal.pdfwriter.PdfWriter;

/**
 * The /Widths array of a simple font as an object of its own, e.g. "[500 0 556]".
 */
public class WidthsArray extends PdfObject {

    private final String widths;

    public WidthsArray(PdfDocument document, String widths) {
        super(document);
        this.widths = widths;
    }

    @Override
    public void writeDictionary(PdfWriter writer) {
        writer.beginObject(this);
        writer.write(widths);
        writer.endObject();
    }
}
