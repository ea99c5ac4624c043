package com.aspose.page.internal.patterns;

import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfObject;
import com.aspose.page.internal.pdfwriter.PdfWriter;

/**
 * A graphics state parameter dictionary (/ExtGState) setting the constant fill (/ca) and stroke
 * (/CA) alpha; an alpha left unset is not written.
 */
public class ExtGStateObject extends PdfObject {

    private float fillAlpha = -1;
    private float strokeAlpha = -1;

    public ExtGStateObject(PdfDocument document) {
        super(document);
    }

    public void setFillAlpha(float value) {
        fillAlpha = value;
    }

    public void setStrokeAlpha(float value) {
        strokeAlpha = value;
    }

    @Override
    public void writeDictionary(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeKeyValue("/Type", "/ExtGState");
        if (fillAlpha >= 0) {
            writer.writeKeyValue("/ca", fillAlpha);
        }
        if (strokeAlpha >= 0) {
            writer.writeKeyValue("/CA", strokeAlpha);
        }
        writer.endDictionary();
        writer.endObject();
    }
}
