package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.collections.Dictionary;

/**
 * An annotation of a page; the page lists it in /Annots and writes it with its appearance.
 */
public interface PdfAnnotation {

    String getReference();

    void writeAppearance(PdfWriter w, Dictionary<String, PdfResource> fonts, Dictionary<String, PdfResource> xobjects);

    void writeDictionary(PdfWriter w);
}
