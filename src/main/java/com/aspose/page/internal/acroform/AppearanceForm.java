/*
 * Holds one widget appearance as a form XObject: a bounding box, an optional matrix and the
 * drawing operators in a byte stream. Fields fill the content while they are being built. write
 * copies those bytes into the stream data and then lets the base stream write itself, and
 * writeExtras adds the form entries and the shared AcroForm fonts as /Resources.
 */
package com.aspose.page.internal.acroform;

import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.pdfwriter.PdfStream2;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.units.AffineMatrix;

public class AppearanceForm extends PdfStream2 {
    /**
     * Owned instance: setBBox copies into it and getBBox hands it out directly, so callers copy it
     * before changing it.
     */
    private PdfRectangle bbox = PdfRectangle.EMPTY.copy();
    private AffineMatrix matrix;
    private ByteStream content;

    public AppearanceForm(PdfDocument pdfDocument) {
        super(pdfDocument);
    }

    @Override
    public void writeExtras(PdfWriter writer) {
        super.writeExtras(writer);
        writer.writeEntry("/Type", "/XObject");
        writer.writeEntry("/Subtype", "/Form");
        writer.writeEntry("/FormType", 1);
        writer.writeEntry("/BBox", bbox.copy());
        // /Matrix is written only after a matrix has been set.
        if (matrix != null) writer.writeEntry("/Matrix", matrix);
        document.getAcroForm().writeFontResources(writer, "/Resources");
    }

    @Override
    public void write(PdfWriter writer) {
        // Content must be set before writing. The byte count is the stream's length cast to int.
        setData(content.toArray(), 0, (int)content.getLength());
        super.write(writer);
    }

    public PdfRectangle getBBox() {
        return bbox;
    }

    public void setBBox(PdfRectangle value) {
        value.copyTo(bbox);
    }

    public AffineMatrix getMatrix() {
        return matrix;
    }

    public void setMatrix(AffineMatrix value) {
        matrix = value;
    }

    public ByteStream getContent() {
        return content;
    }

    public void setContent(ByteStream value) {
        content = value;
    }
}
