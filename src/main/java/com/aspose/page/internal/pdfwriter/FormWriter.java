package com.aspose.page.internal.pdfwriter;

import com.aspose.page.internal.blend.CheckBoxField;
import com.aspose.page.internal.blend.ListField;
import com.aspose.page.internal.blend.TextItem;

/**
 * Adds form fields of the page being written to the document's interactive form; the form writes
 * them with their appearance streams at the end of the document.
 */
public class FormWriter {

    private final PdfWriter writer;

    public FormWriter(PdfWriter writer) {
        this.writer = writer;
    }

    public void write(TextItem field, PageContentWriter contentWriter) {
        writer.getDocument().getAcroForm().addTextField(field, contentWriter.getPage());
    }

    public void write(ListField field, PageContentWriter contentWriter) {
        writer.getDocument().getAcroForm().addChoiceField(field, contentWriter.getPage());
    }

    public void write(CheckBoxField field, PageContentWriter contentWriter) {
        writer.getDocument().getAcroForm().addButton(field, contentWriter.getPage());
    }
}
