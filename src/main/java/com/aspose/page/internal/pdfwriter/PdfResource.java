package com.aspose.page.internal.pdfwriter;

/**
 * A resource (font or XObject) that a page or annotation appearance lists by name.
 */
public interface PdfResource {
}
