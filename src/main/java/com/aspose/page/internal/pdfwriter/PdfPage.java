package com.aspose.page.internal.pdfwriter;

import java.util.ArrayList;
import java.util.List;

/**
 * A page object with its content stream, its resources and its annotations. Its content is drawn
 * in a space with the origin at the top left and y pointing down, which the first operator of the
 * content stream maps onto the PDF page space.
 */
public class PdfPage extends PdfObject {

    private final float width;
    private final float height;
    private final String parentReference;
    private final PdfStream content;
    private final ResourceManager resources;
    private final List<PdfObject> annotations = new ArrayList<PdfObject>();

    public PdfPage(PdfDocument document, float width, float height, String parentReference) {
        super(document);
        this.width = width;
        this.height = height;
        this.parentReference = parentReference;
        this.content = new PdfStream(document);
        this.resources = new ResourceManager(document);
        content.writeRaw("1 0 0 -1 0 " + AppearanceWriter.formatNumber(height) + " cm");
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public PdfStream getContent() {
        return content;
    }

    public ResourceManager getResources() {
        return resources;
    }

    /**
     * Lists the annotation in /Annots. Form fields are written by the form; other annotations
     * (PdfAnnotation) are written with the page.
     */
    public void addAnnotation(PdfObject annotation) {
        annotations.add(annotation);
    }

    @Override
    public void write(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeKeyValue("/Type", "/Page");
        writer.writeKeyValue("/Parent", parentReference);
        writer.writeKeyValue("/MediaBox", "[0 0 " + AppearanceWriter.formatNumber(width) + " "
                + AppearanceWriter.formatNumber(height) + "]");
        writer.write("/Resources");
        writer.beginDictionary();
        writer.writeKeyValue("/ProcSet", "[/PDF /Text /ImageB /ImageC /ImageI]");
        resources.writeAll(writer);
        writer.endDictionary();
        writer.writeKeyValue("/Contents", content.getReference());
        if (!annotations.isEmpty()) {
            StringBuilder refs = new StringBuilder("[");
            for (PdfObject annotation : annotations) {
                refs.append(annotation.getReference()).append(' ');
            }
            writer.writeKeyValue("/Annots", refs.append(']').toString());
        }
        writer.endDictionary();
        writer.endObject();
        content.write(writer);
        resources.writeAllEntries(writer);
        for (PdfObject annotation : annotations) {
            if (annotation instanceof PdfAnnotation) {
                annotation.write(writer);
            }
        }
    }
}
