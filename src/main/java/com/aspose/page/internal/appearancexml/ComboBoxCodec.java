/*
 * Maps ListField to a ComboBox element on top of the fields ActionCodec shares. The selected index
 * is written as the Value attribute. After Origin come the default font, the item strings, the
 * size and one Option child per action entry, each of which may carry its own CustomDraw tree.
 * readActionFields restores Value, Items, Size and DefaultFont.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.blend.BaseElement;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ListField;
import com.aspose.page.internal.blend.TextElement;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.runtime.StringFormatter;

public class ComboBoxCodec extends ActionCodec {

    @Override
    protected String getElementName() {
        return "ComboBox";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof ListField;
    }

    @Override
    protected BaseElement createAction() {
        return new ListField();
    }

    @Override
    protected void writeActionFields(BaseElement action, ResourceSaver saver) {
        saver.getXmlWriter().writeAttribute("Value", ((ListField)action).getSelectedIndex());
    }

    @Override
    protected void writeCustomDrawFields(BaseElement action, ResourceSaver saver) {
        ListField comboBox = CastHelper.tryCast(action, ListField.class);

        saver.getXmlWriter().writeProperty("DefaultFont", comboBox.getFont());
        // The items are copied into an array sized from the list, so the writer receives a plain
        // String array.
        String[] comboItems = new String[comboBox.getItems().size()];
        comboBox.getItems().copyTo(comboItems);
        saver.getXmlWriter().writeProperty("Items", comboItems);
        saver.getXmlWriter().writeProperty("Size", comboBox.getSize().copy());

        for (TextElement item : comboBox.getActions()) {
            saver.getXmlWriter().writeStartElement("Option");
            // An empty or null entry name produces no Id, the same rule ElementCodec.writeElement
            // applies to elements.
            if (!StringFormatter.isNullOrEmpty(item.getName()))
                saver.getXmlWriter().writeAttribute("Id", item.getName());
            saver.getXmlWriter().writeProperty("UseCustomDraw", item.isClipped());
            saver.getXmlWriter().writeProperty("Selected", item.isEnabled());
            // This is the same guard as in ActionCodec: a CustomDraw child is written only when
            // the entry is clipped and has a clip.
            if (item.isClipped() && item.getClip() != null) {
                saver.getXmlWriter().writeStartElement("CustomDraw");

                writeAnnotation(item.getClip() instanceof Element2 ? (Element2)item.getClip() : null, saver);

                saver.getXmlWriter().writeEndElement();
            }

            saver.getXmlWriter().writeEndElement();
        }
    }

    @Override
    protected void readActionFields(BaseElement action, ElementReader reader) {
        ListField field = CastHelper.tryCast(action, ListField.class);

        int[] selected = {0};
        if (reader.getInt("Value", selected))
            field.setSelectedIndex(selected[0]);

        ObjectList<String> items = new ObjectList<String>();
        if (reader.getStringList("Items", items))
            field.setItems(items);

        // The reader may put a different SizeF into the slot, so its value is copied into size
        // before the field is set. The value is used only when Size was found.
        SizeF size = new SizeF();
        SizeF[] sizeRef = {size};
        boolean hasSize = reader.getSize("Size", sizeRef);
        sizeRef[0].copyTo(size);
        if (hasSize)
            field.setSize(size.copy());

        DrFont[] defaultFont = {null};
        if (reader.getFont("DefaultFont", defaultFont))
            field.setFont(defaultFont[0]);
    }
}
