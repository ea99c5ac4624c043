/*
 * Gathers a document's form fields and the fonts their appearances use, then writes them as one
 * interactive form dictionary followed by every field object. Each add method wraps an input
 * element in a field type, adds it to its page as an annotation and records it under its field
 * name. Fonts enter through getFont, which fields call while drawing appearance text.
 * writeFontResources then lists that shared set both in this dictionary and in each appearance
 * stream's resources.
 */
package com.aspose.page.internal.acroform;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.pdfwriter.PdfObject;
import com.aspose.page.internal.pdfwriter.PdfPage;
import com.aspose.page.internal.pdf.ContentWriter;
import com.aspose.page.internal.fontresource.FontResource;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.collections.NameMap;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.blend.ListField;
import com.aspose.page.internal.blend.TextItem;

import java.util.Iterator;

public class AcroForm extends PdfObject {

    /**
     * Keyed by field name; registerField refuses a name already present.
     */
    private final NameMap<String, FormField> fields;
    /**
     * Keyed by resource name, so requesting the same resource again keeps a single entry.
     */
    private final NameMap<String, FontResource> fonts;

    public AcroForm(PdfDocument pdfDocument) {
        super(pdfDocument);
        this.fields = new NameMap<String, FormField>();
        this.fonts = new NameMap<String, FontResource>();
    }

    @Override
    public void write(PdfWriter writer) {
        Iterator iterator;
        writer.beginObject(this);
        writer.beginDictionary();
        // The field array and font resources go inside this dictionary. The field objects follow
        // after endObject, and each writes its own appearance streams after itself.
        writer.writeEntry("/Fields", fieldArray());
        writeFontResources(writer, "/DR");
        writer.endDictionary();
        writer.endObject();
        iterator = fields.values().getEnumerator();
        while (iterator.hasNext())
            ((FormField) iterator.next()).write(writer);
    }

    public void writeFontResources(ContentWriter baseStream, String key) {
        Iterator iterator;
        // With no fonts nothing is written, not even the key.
        if (fonts.size() == 0) return;
        baseStream.write(key);
        baseStream.beginDictionary();
        baseStream.write("/Font");
        baseStream.beginDictionary();
        iterator = fonts.values().getEnumerator();
        while (iterator.hasNext()) {
            FontResource font = (FontResource) iterator.next();
            // Each entry maps /ResourceName to the font object's reference, nested as key << /Font
            // << ... >> >>.
            baseStream.writeEntry(StringFormatter.format("/{0}", new Object[]{font.getResourceName()}), font.getReference());
        }
        baseStream.endDictionary();
        baseStream.endDictionary();
    }

    public void addTextField(TextItem field, PdfPage page) {
        registerField(new TextField(page, field));
    }

    public void addButton(com.aspose.page.internal.blend.CheckBoxField field, PdfPage page) {
        registerField(new CheckBoxField(page, field));
    }

    public void addChoiceField(ListField field, PdfPage page) {
        registerField(new ChoiceField(page, field));
    }

    private void registerField(FormField formField) {
        formField.getPage().addAnnotation(formField);
        if (fields.containsKey(formField.getFieldName()))
            throw new ArgumentException("Names must be unique.");
        fields.add(formField.getFieldName(), formField);
    }

    private String fieldArray() {
        CharStringBuilder builder;
        Iterator iterator;
        builder = new CharStringBuilder();
        // The output is "[ ", then each reference followed by a space, then " ]". With no fields
        // it is "[  ]".
        builder.append("[ ");
        iterator = fields.values().getEnumerator();
        while (iterator.hasNext())
            builder.append(((FormField) iterator.next()).getReference()).append(" ");
        builder.append(" ]");
        return builder.toString();
    }

    public FontResource getFont(DrFont font) {
        // The resource comes from the document's font resolver, using the settings' embedding
        // mode. put replaces an entry of the same name instead of failing.
        FontResource fontResource = document.getFontResolver().getFontResource(font, true, getDocument().getSettings().getFontEmbedding());
        fonts.put(fontResource.getResourceName(), fontResource);
        return fontResource;
    }

}
