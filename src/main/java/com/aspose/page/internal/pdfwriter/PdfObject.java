package com.aspose.page.internal.pdfwriter;

/**
 * An indirect PDF object. Its number is taken from the document when it is created, so it can be
 * referenced before it is written; the writer records its offset when beginObject is called.
 */
public abstract class PdfObject {

    protected final PdfDocument document;

    private final int objectNumber;

    protected PdfObject(PdfDocument document) {
        this.document = document;
        this.objectNumber = document.nextObjectNumber();
    }

    public PdfDocument getDocument() {
        return document;
    }

    public int getObjectNumber() {
        return objectNumber;
    }

    /**
     * The indirect reference, e.g. "12 0 R".
     */
    public String getReference() {
        return objectNumber + " 0 R";
    }

    /**
     * The name under which a resource dictionary lists this object, unique in the document, e.g.
     * "R12".
     */
    public String getResourceName() {
        return "R" + objectNumber;
    }

    /**
     * Writes the whole object.
     */
    public void write(PdfWriter writer) {
        writeDictionary(writer);
    }

    /**
     * Writes the object with its dictionary. The base writes an empty dictionary.
     */
    public void writeDictionary(PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.endDictionary();
        writer.endObject();
    }
}
