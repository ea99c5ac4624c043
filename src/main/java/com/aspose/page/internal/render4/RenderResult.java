/*
 * Pairs a rendered element group with its bounding rectangle.
 */
package com.aspose.page.internal.render4;

import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.geometry2.PdfRectangle;

import java.awt.geom.Rectangle2D;

public class RenderResult {
    /**
     * The result keeps its own PdfRectangle; the constructor and linkRecord fill it through copyTo
     * rather than storing the caller's object.
     */
    private PdfRectangle record = new PdfRectangle();
    private ElementGroup2 document;

    public RenderResult(ElementGroup2 document, com.aspose.page.internal.geometry2.PdfRectangle rect) {
        this.document = document;
        rect.copyTo(this.record);
    }

    public ElementGroup2 getDocument() {
        return document;
    }

    public void setDocument(ElementGroup2 value) {
        document = value;
    }

    PdfRectangle getRecord() {
        return record;
    }

    void linkRecord(PdfRectangle value) {
        value.copyTo(record);
    }

    /**
     * Converts the AWT rectangle with fromAwt and routes it through linkRecord.
     */
    public void setBounds(Rectangle2D.Float bounds) {
        linkRecord(com.aspose.page.internal.geometry2.PdfRectangle.fromAwt(bounds));
    }
}
