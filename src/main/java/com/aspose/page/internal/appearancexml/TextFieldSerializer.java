/*
 * Stores a TextItem as a "TextField" tag through ActionCodec's two write hooks. writeActionFields
 * adds IsRichText, MaxLength, FontColor, IsMultiline and LineHeight as attributes, and
 * writeCustomDrawFields adds Size, Value, PlainText and DefaultFont as child elements. The single
 * read hook, readActionFields, takes an element from the base class and reads back all nine
 * values, setting each one only when it is found.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.blend.BaseElement;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.TextItem;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.lang.Operators;

public class TextFieldSerializer extends ActionCodec {
    @Override
    protected String getElementName() {
        return "TextField";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof TextItem;
    }

    @Override
    protected void writeActionFields(BaseElement element, ResourceSaver saver) {
        TextItem textField = Operators.tryCast(element, TextItem.class);
        saver.getXmlWriter().writeBoolean("IsRichText", textField.isRichText());
        saver.getXmlWriter().writeAttribute("MaxLength", textField.getMaxLength());
        // FontColor is written as an attribute by writeColorElement, which is why it sits among
        // the attribute writes.
        saver.getXmlWriter().writeColorElement("FontColor", textField.getFontColor());
        saver.getXmlWriter().writeBoolean("IsMultiline", textField.isMultiline());
        saver.getXmlWriter().writeFloat("LineHeight", textField.getLineHeight());
    }

    @Override
    protected void writeCustomDrawFields(BaseElement element, ResourceSaver saver) {
        TextItem textField = Operators.tryCast(element, TextItem.class);
        saver.getXmlWriter().writeSizeElement("Size", textField.getSize().copy());
        saver.getXmlWriter().writeStringElement("Value", textField.getValue());
        saver.getXmlWriter().writeStringElement("PlainText", textField.getPlainText());
        saver.getXmlWriter().writeFontElement("DefaultFont", textField.getDefaultFont());
    }

    /**
     * Reads the fields of both write hooks, attributes and child elements alike; each setter runs
     * only when its value is found, so missing ones keep TextItem's constructed values.
     */
    @Override
    protected void readActionFields(BaseElement element, ElementReader reader) {
        TextItem textItem = Operators.tryCast(element, TextItem.class);
        boolean richText = false;
        boolean[] richTextHolder = {richText};
        boolean isRichTextDefined = reader.getBoolean("IsRichText", richTextHolder);
        richText = richTextHolder[0];
        if (isRichTextDefined) {
            textItem.setRichText(richText);
        }

        int maxLength = 0;
        int[] maxLengthHolder = {maxLength};
        boolean isMaxLengthDefined = reader.getInt("MaxLength", maxLengthHolder);
        maxLength = maxLengthHolder[0];
        if (isMaxLengthDefined) {
            textItem.setMaxLength(maxLength);
        }

        Color2 fontColor = null;
        Color2[] fontColorHolder = {fontColor};
        boolean isFontColorDefined = reader.getColor("FontColor", fontColorHolder);
        fontColor = fontColorHolder[0];
        if (isFontColorDefined) {
            textItem.setFontColor(fontColor);
        }

        boolean multiline = false;
        boolean[] multilineHolder = {multiline};
        boolean isMultilineDefined = reader.getBoolean("IsMultiline", multilineHolder);
        multiline = multilineHolder[0];
        if (isMultilineDefined) {
            textItem.setMultiline(multiline);
        }

        float lineHeight = 0.0F;
        float[] lineHeightHolder = {lineHeight};
        boolean isLineHeightDefined = reader.getFloat("LineHeight", lineHeightHolder);
        lineHeight = lineHeightHolder[0];
        if (isLineHeightDefined) {
            textItem.setLineHeight(lineHeight);
        }

        SizeF size = new SizeF();
        SizeF[] sizeHolder = {size};
        boolean isSizeDefined = reader.getSize("Size", sizeHolder);
        // The holder's value is copied back into size whether or not Size was found, then copied
        // again when it is handed to the TextItem.
        sizeHolder[0].copyTo(size);
        if (isSizeDefined) {
            textItem.setSize(size.copy());
        }

        String value = null;
        String[] valueHolder = {value};
        // Value and PlainText use getStringOrDefault, and their setters run only when it reports
        // the string as defined.
        boolean isValueDefined = reader.getStringOrDefault("Value", valueHolder);
        value = valueHolder[0];
        if (isValueDefined) {
            textItem.setValue(value);
        }

        String plainText = null;
        String[] plainTextHolder = {plainText};
        boolean isPlainTextDefined = reader.getStringOrDefault("PlainText", plainTextHolder);
        plainText = plainTextHolder[0];
        if (isPlainTextDefined) {
            textItem.setPlainText(plainText);
        }

        DrFont font = null;
        DrFont[] fontHolder = {font};
        // The font comes back through getFont from the DefaultFont child that writeFontElement
        // produced.
        boolean isFontDefined = reader.getFont("DefaultFont", fontHolder);
        font = fontHolder[0];
        if (isFontDefined) {
            textItem.setDefaultFont(font);
        }
    }

    @Override
    protected BaseElement createAction() {
        return new TextItem();
    }
}
