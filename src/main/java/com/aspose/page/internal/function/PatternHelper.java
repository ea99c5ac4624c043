package com.aspose.page.internal.function;

import com.aspose.page.internal.pdf.ContentWriter;
import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfObject;
import com.aspose.page.internal.pdfwriter.ResourceManager;
import com.aspose.page.internal.units.Color2;

/**
 * Writes the content of a pattern's own stream: colours, rectangles and images, the images being
 * listed in the pattern's resources.
 */
public class PatternHelper {

    private final PdfDocument document;
    private final ResourceManager resources;
    private final PatternBase pattern;

    public PatternHelper(PdfDocument document, ResourceManager resources, PatternBase pattern) {
        this.document = document;
        this.resources = resources;
        this.pattern = pattern;
    }

    public void setFillColor(Color2 color) {
        pattern.writeRaw(ContentWriter.formatColor(color) + " rg");
    }

    public void fillRectangle(float x, float y, float width, float height) {
        pattern.writeRaw(ContentWriter.formatNumber(x) + " " + ContentWriter.formatNumber(y) + " "
                + ContentWriter.formatNumber(width) + " " + ContentWriter.formatNumber(height) + " re f");
    }

    /**
     * Draws the encoded image over the rectangle from (0, 0) to (width, height), its first row at
     * y = 0.
     */
    public void drawImage(byte[] data, float width, float height) {
        PdfObject image = resources.getImageFromBytes(data, null, null, null);
        pattern.writeRaw("q " + ContentWriter.formatNumber(width) + " 0 0 " + ContentWriter.formatNumber(-height) + " 0 "
                + ContentWriter.formatNumber(height) + " cm /" + image.getResourceName() + " Do Q");
    }

    public PdfDocument getDocument() {
        return document;
    }
}
