/*
 * Maps TextField to a Glyphs XML element. On write, spacing, width, font, origin, text and size
 * are always emitted, and the other values only when set. Hyperlink region data goes out as
 * references plus a byte blob named Indices. On read, Font, Origin, Text, Size and CharSpace are
 * required, along with a brush or pen, or else a color pair. If any of these is missing the method
 * returns null, and ElementCodec.readElement passes that null on. The optional values are applied
 * to the built TextField afterwards.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ListField;
import com.aspose.page.internal.blend.PageLink;
import com.aspose.page.internal.blend.PathData;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;

public class GlyphsCodec extends ElementCodec {

    @Override
    protected String getElementName() {
        return "Glyphs";
    }

    @Override
    public boolean canHandle(Element2 element) {
        return element instanceof TextField;
    }

    @Override
    protected void writeProperties(Element2 element, ResourceSaver saver) {
        TextField textField = CastHelper.tryCast(element, TextField.class);

        // The XML names do not follow the accessors: OutlineWidth holds the spacing, CharSpace the
        // max width, BidiLevel the max lines, Brush the anchor, Outline the anchor box, Hyperlink
        // the fill and Indices the hyperlink region data.
        saver.getXmlWriter().writeProperty("OutlineWidth", textField.getSpacing());
        saver.getXmlWriter().writeProperty("CharSpace", textField.getMaxWidth());
        // A max-lines value of zero is not written. On read, a missing BidiLevel leaves the value
        // the constructor gave.
        if (textField.getMaxLines() != 0)
            saver.getXmlWriter().writeAttribute("BidiLevel", textField.getMaxLines());

        if (textField.getPoint() != null)
            saver.getXmlWriter().writeAttribute("RenderTransform", textField.getPoint());

        saver.getXmlWriter().writeProperty("Font", textField.getFont());
        saver.getXmlWriter().writeProperty("Origin", textField.getLocation().copy());
        saver.getXmlWriter().writeStringElement("Text", textField.getText());
        saver.getXmlWriter().writeProperty("Size", textField.getTextSize().copy());
        if (textField.getAnchor() != null)
            saver.getXmlWriter().writeProperty("Brush", textField.getAnchor());
        if (textField.getAnchorBox() != null)
            saver.getXmlWriter().writeProperty("Outline", textField.getAnchorBox());
        if (textField.getPath() != null)
            saver.getXmlWriter().writeProperty("Clip", textField.getPath());
        if (textField.getFill() != null)
            saver.getXmlWriter().writeProperty("Hyperlink", textField.getFill());
        if (textField.getListField() != null)
            saver.getXmlWriter().writeProperty("ComboBox", textField.getListField());

        // Region data goes out in two parts. writeReferences records what the data refers to, and
        // writeTo serializes the data into an in-memory stream whose bytes become Indices.
        // readProperties reverses this with readFrom followed by resolveReferences.
        if (textField.getHyperlink() != null) {
            saver.getXmlWriter().writeReferences(textField.getHyperlink());

            ByteStream buffer = new ByteStream();
            try {
                textField.getHyperlink().writeTo(buffer);
                saver.getXmlWriter().writeProperty("Indices", buffer.toArray());
            } finally {
                // The stream is disposed in finally, so it is released even when writeTo or
                // writeProperty throws.
                if (buffer != null) buffer.dispose();
            }
        }

        // Only a String tag is written. A tag of any other type is dropped and does not come back
        // on read.
        if (textField.getTag() != null && textField.getTag() instanceof String)
            saver.getXmlWriter().writeStringElement("Tag", (String) textField.getTag());
    }

    
    @Override
    protected Element2 readProperties(ElementReader reader) {
        DrFont[] font = {null};
        AbstractBrush[] brush = {null};
        Pen[] pen = {null};
        Color2[] color = {null};
        Color2[] solidColor = {null};

        PointF origin = new PointF();
        PointF[] originRef = {origin};
        String[] text = {null};
        SizeF size = new SizeF();
        SizeF[] sizeRef = {size};
        float[] maxWidth = {0.0F};
        int[] maxLines = {0};
        float[] spacing = {0.0F};
        // All five values are required, and the && stops at the first one missing. OutlineWidth is
        // optional and read after them.
        boolean found = reader.getFont("Font", font)
            && reader.getPoint("Origin", originRef)
            && reader.getStringOrDefault("Text", text)
            && reader.getSize("Size", sizeRef)
            && reader.getFloat("CharSpace", maxWidth);
        // The reader may replace the array slots, so the values are copied into origin and size
        // first. They are used only when found is true.
        originRef[0].copyTo(origin);
        sizeRef[0].copyTo(size);
        if (found) {
            
            TextField textField;
            // A missing OutlineWidth gives TextField's default spacing, 0.5.
            if (!reader.getFloat("OutlineWidth", spacing))
                spacing[0] = 0.5F;
            // The non-short-circuit | makes both getBrush and getPen run, so brush and pen are
            // both filled when both are present. With ||, a found Brush would leave the pen unread
            // and null.
            if (reader.getBrush("Brush", brush)
                | reader.getPen("Outline", pen)) {
                textField = new TextField(font[0], brush[0], pen[0], spacing[0], origin.copy(), text[0], size.copy(), maxWidth[0]);
            } else if (reader.getColor("Color", color)
                | reader.getColor("OutlineColor", solidColor)) {
                textField = new TextField(font[0], color[0], solidColor[0], spacing[0], origin.copy(), text[0], size.copy(), maxWidth[0]);
            } else {
                // With no brush, pen or color the TextField cannot be built, so no element is
                // returned.
                return null; // stop
            }

            if (reader.getInt("BidiLevel", maxLines))
                textField.setMaxLines(maxLines[0]);

            AffineMatrix[] handler = {null};
            if (reader.getMatrix("RenderTransform", handler))
                textField.setPoint(handler[0]);
            
            PathElement2[] handler2 = {null};
            if (reader.getClipPath("Clip", handler2))
                textField.setPath(handler2[0]);

            PageLink[] action = {null};
            if (reader.getAction("Hyperlink", action))
                textField.setFill(action[0]);

            ListField[] comboBox = {null};
            // The combo box is given the glyph font, which replaces any font it was read with.
            if (reader.getField("ComboBox", comboBox)) {
                comboBox[0].setFont(font[0]);
                textField.setListField(comboBox[0]);
            }

            byte[][] hyperlinkBuffer = {null};
            if (reader.getResourceBytes("Indices", hyperlinkBuffer)) {
                PathData hyperlinkRegions = new PathData();
                ByteStream buffer = new ByteStream(hyperlinkBuffer[0]);
                try {
                    hyperlinkRegions.readFrom(buffer);
                    // Region data is attached only when hasPointData is false; otherwise it is
                    // read and then discarded.
                    if (!hyperlinkRegions.hasPointData()) {
                        reader.resolveReferences(hyperlinkRegions);
                        textField.setHyperlink(hyperlinkRegions);
                    }
                } finally {
                    if (buffer != null) buffer.dispose();
                }
            }

            String[] tag = {null};
            // Tag is read with getStringOrDefault, the same call used for the required Text.
            if (reader.getStringOrDefault("Tag", tag))
                textField.setTag(tag[0]);

            return textField;
        }

        return null;
    }

}
