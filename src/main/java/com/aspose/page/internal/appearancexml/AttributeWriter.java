/*
 * Turns page content into XML for the element codecs. It holds an XmlWriter on the output stream
 * and the ResourceSaver, which supplies the culture for number text, the resource store for binary
 * data and the root writer for nested elements. Element methods open a tag with beginElement,
 * write its attributes, then any child elements or text, and close it with endElement. Attribute
 * methods format values and funnel into writeStringAttribute. Byte payloads such as font files,
 * image data and action points go into the resource store, and only the returned integer index
 * appears in the XML as ResourceId.
 */
package com.aspose.page.internal.appearancexml;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.blend.Attribute;
import com.aspose.page.internal.blend.AttributeList;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ListField;
import com.aspose.page.internal.blend.PageJumpType;
import com.aspose.page.internal.blend.PageLink;
import com.aspose.page.internal.blend.PathData;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.FontStyle;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.Pen;
import com.aspose.page.internal.units.StringAlignment;
import com.aspose.page.internal.font3.NumberFormatter;
import com.aspose.page.internal.geometry2.FontStyleFlags;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.imaging.ColorRange;
import com.aspose.page.internal.imaging.CropBox;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.io.LittleEndianWriter;
import com.aspose.page.internal.lineend.DashCap;
import com.aspose.page.internal.lineend.DashStyle;
import com.aspose.page.internal.lineend.LineCap;
import com.aspose.page.internal.lineend.LineJoin;
import com.aspose.page.internal.runtime.BooleanHelper;
import com.aspose.page.internal.runtime.DecimalFormatter;
import com.aspose.page.internal.runtime.EnumBase;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.encoding.CharStringBuilder;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.codec2.XmlWriter;

class AttributeWriter {
    /**
     * All XML output of this instance goes through this writer, opened on the stream given to the
     * constructor.
     */
    private XmlWriter writer;
    /**
     * Shared saver that gives the culture for every formatted number, the resource store, the
     * dirty flag that decides font embedding, and the root writer for nested elements.
     */
    private ResourceSaver serializer;

    public AttributeWriter(ResourceSaver serializer, BaseStream stream) {
        this.writer = new XmlWriter(stream, true);
        this.serializer = serializer;
    }

    /**
     * Each call in this class is matched by an endElement, and the attributes of the new tag are
     * written before any child element or text.
     */
    public void beginElement(String elementName) {
        this.writer.writeRawText(elementName);
    }

    /**
     * Opens the document root, which is closed by endObject rather than endElement, as the
     * document forms below show.
     */
    public void beginObject(String tagName) {
        this.writer.writeStartText(tagName);
    }

    public void endElement() {
        this.writer.endElement();
    }

    public void endObject() {
        this.writer.flushAll();
    }

    /**
     * The integer is written as text content, formatted with the saver's culture.
     */
    public void writeElement(String tagName, int value) {
        this.beginElement(tagName);
        this.writeText(Int32Utils.toString(value, serializer.culture));
        this.endElement();
    }

    /**
     * The six components go out as text separated by single spaces, in the order M11 M12 M21 M22
     * Dx Dy, each formatted with the "r" format and the saver's culture.
     */
    public void writeRectangleElement(String tagName, AffineMatrix rect) {
        this.beginElement(tagName);
        this.writeText(StringFormatter.format("{0} {1} {2} {3} {4} {5}", new Object[]{FloatHelper.format(rect.getM11(), "r", serializer.culture), FloatHelper.format(rect.getM12(), "r", serializer.culture), FloatHelper.format(rect.getM21(), "r", serializer.culture), FloatHelper.format(rect.getM22(), "r", serializer.culture), FloatHelper.format(rect.getDx(), "r", serializer.culture), FloatHelper.format(rect.getDy(), "r", serializer.culture)}));
        this.endElement();
    }

    /**
     * Both colors end up as attributes of the tagName element, because writeColorElement writes an
     * attribute rather than a child.
     */
    public void writeHighLowColors(String tagName, ColorRange iColorRange) {
        this.beginElement(tagName);
        this.writeColorElement("HighColor", iColorRange.getHighColor());
        this.writeColorElement("LowColor", iColorRange.getLowColor());
        this.endElement();
    }

    /**
     * The four crop edges are written as float attributes in left, right, top, bottom order.
     */
    public void writeCropElement(String tagName, CropBox cropBox) {
        this.beginElement(tagName);
        this.writeFloat("CropLeft", cropBox.getLeft());
        this.writeFloat("CropRight", cropBox.getRight());
        this.writeFloat("CropTop", cropBox.getTop());
        this.writeFloat("CropBottom", cropBox.getBottom());
        this.endElement();
    }

    /**
     * The nested element is handed to the saver's root writer, so whichever codec handles it
     * writes its own tag inside this wrapper.
     */
    public void writeElementObject(String elementName, Element2 element) {
        this.beginElement(elementName);
        serializer.openRoot().writeElement(element);
        this.endElement();
    }

    /**
     * A new BrushWriter over the same saver is made for each brush, and it writes its output
     * between this tag's begin and end.
     */
    public void writeBrushElement(String tagName, AbstractBrush brush) {
        this.beginElement(tagName);
        new BrushWriter(serializer).write(brush);
        this.endElement();
    }

    /**
     * The int is turned into the name of the matching constant of the given enum class, so the XML
     * holds a name rather than a number.
     */
    public void writeEnumElement(String tagName, int value, Class<? extends Object> enum1) {
        this.beginElement(tagName);
        this.writeText(EnumBase.getName(enum1, value));
        this.endElement();
    }

    public void writeFloatArrayElement(String tagName, float[] array) {
        this.beginElement(tagName);
        CharStringBuilder builder = new CharStringBuilder();

        for (int i = 0; i < array.length; ++i) {
            builder.append(FloatHelper.format(array[i], "r", serializer.culture));
            // The separator goes after every value but the last, so two values a and b give "a b",
            // and an empty array gives empty text.
            if (i != array.length - 1) {
                builder.append(" ");
            }
        }

        this.writeText(builder.toString());
        this.endElement();
    }

    /**
     * Writes a link as a tag that always carries JumpType. Page appears only when the destination
     * page is not -1, Target only when it is non-empty, and an ActiveRect child is built from the
     * link's descriptor.
     */
    public void writeActionElement(String attributeName, PageLink link) {
        this.beginElement(attributeName);
        this.writeEnumAttribute("JumpType", link.getValue(), PageJumpType.class);
        if (link.getDestPage() != -1) {
            this.writeAttribute("Page", link.getDestPage());
        }

        if (CommonUtils.isNotEmpty(link.getTarget())) {
            this.writeStringAttribute("Target", link.getTarget());
        }

        this.writeBoundsElement("ActiveRect", link.getDescriptor().copy());
        this.endElement();
    }

    /**
     * Writes no XML. Each point of the PathData is serialized to bytes, stored as a resource, and
     * given back the store's index as its resource id. Null actions or a null point array do
     * nothing.
     */
    public void writeActions(PathData actions) {
        if (actions != null && actions.getPoints() != null) {
            for (int i = 0; i < actions.getPoints().length; ++i) {
                // A fresh little-endian writer over an empty ByteStream is made for each point, so
                // each point's bytes stay separate; it is disposed in finally even if write fails.
                LittleEndianWriter writer = new LittleEndianWriter(new ByteStream());

                try {
                    actions.getPoints()[i].write(writer);
                    // The buffer is read back only after write has finished, and the returned
                    // index is set on that same point.
                    actions.getPoints()[i].setResourceId(this.serializer.getResourceStore().addResource(((ByteStream) writer.getBaseStream()).toArray()));
                } finally {
                    if (writer != null) {
                        writer.dispose();
                    }

                }
            }

        }
    }

    public void writeStringElement(String tagName, String value) {
        this.beginElement(tagName);
        this.writeText(value);
        this.endElement();
    }

    /**
     * Each string becomes an Item child. An empty array gives an empty list tag, and a null array
     * throws in the loop.
     */
    public void writeStringList(String tagName, String[] strings1) {
        this.beginElement(tagName);

        for (String s : strings1) {
            this.writeStringElement("Item", s);
        }

        this.endElement();
    }

    /**
     * Nothing is written for an empty list, so no empty Attributes tag appears; otherwise each
     * pair becomes an Attribute child with Name and Value attributes.
     */
    public void writeAttributes(AttributeList attributes) {
        if (attributes.size() != 0) {
            this.beginElement("Attributes");

            for (Attribute attribute : attributes) {
                this.beginElement("Attribute");
                this.writeStringAttribute("Name", attribute.getName());
                this.writeStringAttribute("Value", attribute.getValue());
                this.endElement();
            }

            this.endElement();
        }
    }

    /**
     * The number and boolean attribute writers all format with the saver's culture, so the text
     * they produce follows that culture.
     */
    public void writeDouble(String attributeName, double value) {
        this.writeStringAttribute(attributeName, DecimalFormatter.format(value, "r", serializer.culture));
    }

    public void writeFloat(String attributeName, float value) {
        this.writeStringAttribute(attributeName, FloatHelper.format(value, "r", serializer.culture));
    }

    public void writeAttribute(String attributeName, int value) {
        this.writeStringAttribute(attributeName, Int32Utils.toString(value, serializer.culture));
    }

    public void writeBoolean(String attributeName, boolean value) {
        this.writeStringAttribute(attributeName, BooleanHelper.toString(value, serializer.culture));
    }

    /**
     * Every attribute write in this class ends here, where the XmlWriter escapes the value.
     */
    public void writeStringAttribute(String attributeName, String value) {
        this.writer.writeAttributeEscaped(attributeName, value);
    }

    /**
     * Produces the same six-component text as writeRectangleElement, stored as one attribute
     * instead of element text.
     */
    public void writeRectangleAttribute(String attributeName, AffineMatrix rect) {
        this.writeStringAttribute(attributeName, StringFormatter.format("{0} {1} {2} {3} {4} {5}", new Object[]{FloatHelper.format(rect.getM11(), "r", serializer.culture), FloatHelper.format(rect.getM12(), "r", serializer.culture), FloatHelper.format(rect.getM21(), "r", serializer.culture), FloatHelper.format(rect.getM22(), "r", serializer.culture), FloatHelper.format(rect.getDx(), "r", serializer.culture), FloatHelper.format(rect.getDy(), "r", serializer.culture)}));
    }

    public void writeEnumAttribute(String attributeName, int value, Class<? extends Object> enm) {
        this.writeStringAttribute(attributeName, EnumBase.getName(enm, value));
    }

    /**
     * This writes an attribute named tagName: "#" followed by the text NumberFormatter.toHexString
     * gives for the packed ARGB int.
     */
    public void writeColorElement(String tagName, Color2 color) {
        this.writeStringAttribute(tagName, StringFormatter.format("#{0}", new Object[]{NumberFormatter.toHexString(color.toArgb())}));
    }

    public void writeFloatArrayAttribute(String attributeName, float[] array) {
        CharStringBuilder builder = new CharStringBuilder();

        for (int i = 0; i < array.length; ++i) {
            // Unlike writeFloatArrayElement, this uses FloatHelper.toString without the "r"
            // format, so the two forms may print the same value differently.
            builder.append(FloatHelper.toString(array[i], this.serializer.culture));
            if (i != array.length - 1) {
                builder.append(" ");
            }
        }

        this.writeStringAttribute(attributeName, builder.toString());
    }

    public void writeText(String text) {
        this.writer.writeText(text);
    }

    /**
     * name and defaultValue are attributes; origin, items and values follow as child elements,
     * with the lists turned into arrays for writeStringList.
     */
    public void writeFieldElement(String tagName, ListField field) {
        this.beginElement(tagName);
        this.writeStringAttribute("name", field.getName());
        this.writeAttribute("defaultValue", field.getDefaultValue());
        this.writePointElement("origin", field.getPosition().copy());
        this.writeStringList("items", field.getItems().toArray(new String[0]));
        this.writeStringList("values", field.getValues().toArray(new String[0]));
        this.endElement();
    }

    /**
     * Attributes come first, and CompoundArray and DashPattern are left out when null or empty;
     * the Brush child is written last, after every attribute.
     */
    public void writePenElement(String tagName, Pen pen) {
        this.beginElement(tagName);
        this.writeEnumAttribute("Alignment", pen.getAlignment(), StringAlignment.class);
        if (pen.getCompoundArray() != null && pen.getCompoundArray().length != 0) {
            this.writeFloatArrayAttribute("CompoundArray", pen.getCompoundArray());
        }

        this.writeEnumAttribute("DashCap", pen.getDashCap(), DashCap.class);
        this.writeFloat("DashOffset", pen.getDashOffset());
        if (pen.getDashPattern() != null && pen.getDashPattern().length != 0) {
            this.writeFloatArrayAttribute("DashPattern", pen.getDashPattern());
        }

        this.writeEnumAttribute("DashStyle", pen.getDashStyle(), DashStyle.class);
        this.writeEnumAttribute("EndCap", pen.getEndCap(), LineCap.class);
        this.writeEnumAttribute("LineJoin", pen.getLineJoin(), LineJoin.class);
        this.writeFloat("MiterLimit", pen.getMiterLimit());
        this.writeEnumAttribute("StartCap", pen.getStartCap(), LineCap.class);
        this.writeFloat("Width", pen.getWidth());
        this.writeBrushElement("Brush", pen.getBrush());
        this.endElement();
    }

    /**
     * SizePoints, Style, FamilyName and Capitals are written as attributes before the optional
     * font data.
     */
    public void writeFontElement(String tagName, DrFont font) {
        this.beginElement(tagName);
        this.writeFloat("SizePoints", font.getSizePoints());
        this.writeEnumAttribute("Style", font.getStyle(), FontStyleFlags.class);
        this.writeStringAttribute("FamilyName", font.getFamilyName());
        this.writeEnumAttribute("Capitals", font.getCapitals(), FontStyle.class);
        // The font file is embedded only when the saver is dirty. Otherwise only the
        // description attributes are written.
        if (this.serializer.isDirty()) {
            BaseStream stream = font.getTrueTypeFont().getFontFile().getStream();

            try {
                // Rewinds to the start so the whole font file is copied, wherever earlier readers
                // left the position.
                stream.seek(0L, 0);
                // A ByteStream is turned into an array directly; any other stream is read to its
                // end.
                byte[] data = stream instanceof ByteStream ? ((ByteStream) stream).toArray() : CommonUtils.readAllBytes(stream);
                int index = this.serializer.getResourceStore().addResource(data);
                // The index is written through the saver's getXmlWriter accessor rather than
                // this.writer.
                this.serializer.getXmlWriter().writeAttribute("ResourceId", index);
            } finally {
                // The font file stream is closed after it is copied, even if reading or storing
                // fails.
                if (stream != null) {
                    stream.close();
                }

            }
        }
        this.endElement();
    }

    /**
     * Only the resource index appears in the XML, as the ResourceId attribute of tagName; the
     * bytes themselves go to the resource store.
     */
    public void writeResourceElement(String tagName, byte[] resource) {
        this.beginElement(tagName);
        int index = this.serializer.getResourceStore().addResource(resource);
        this.serializer.getXmlWriter().writeAttribute("ResourceId", index);
        this.endElement();
    }

    /**
     * The four rectangle values become the X, Y, Width and Height float attributes.
     */
    public void writeBoundsElement(String tagName, PdfRectangle bounds) {
        this.beginElement(tagName);
        this.writeFloat("X", bounds.getX());
        this.writeFloat("Y", bounds.getY());
        this.writeFloat("Width", bounds.getWidth());
        this.writeFloat("Height", bounds.getHeight());
        this.endElement();
    }

    public void writePointElement(String tagName, PointF point) {
        this.beginElement(tagName);
        this.writeFloat("X", point.getX());
        this.writeFloat("Y", point.getY());
        this.endElement();
    }

    public void writeSizeElement(String tagName, SizeF size) {
        this.beginElement(tagName);
        this.writeFloat("Width", size.getWidth());
        this.writeFloat("Height", size.getHeight());
        this.endElement();
    }

    // The forms the codecs call, each the same as the writer named in it.

    /** The document root; the same as beginObject. */
    public void writeStartDocument(String rootName) {
        this.beginObject(rootName);
    }

    /** Closes everything still open; the same as endObject. */
    public void writeEndDocument() {
        this.endObject();
    }

    public void writeStartElement(String elementName) {
        this.beginElement(elementName);
    }

    public void writeEndElement() {
        this.endElement();
    }

    public void writeString(String attributeName, String value) {
        this.writeStringAttribute(attributeName, value);
    }

    public void writeProperty(String attributeName, String value) {
        this.writeStringAttribute(attributeName, value);
    }

    public void writeProperty(String attributeName, boolean value) {
        this.writeBoolean(attributeName, value);
    }

    public void writeProperty(String attributeName, float value) {
        this.writeFloat(attributeName, value);
    }

    public void writeProperty(String tagName, PointF value) {
        this.writePointElement(tagName, value);
    }

    public void writeProperty(String tagName, SizeF value) {
        this.writeSizeElement(tagName, value);
    }

    public void writeProperty(String tagName, DrFont value) {
        this.writeFontElement(tagName, value);
    }

    public void writeProperty(String tagName, Element2 value) {
        this.writeElementObject(tagName, value);
    }

    public void writeProperty(String attributeName, PageLink value) {
        this.writeActionElement(attributeName, value);
    }

    public void writeProperty(String tagName, AbstractBrush value) {
        this.writeBrushElement(tagName, value);
    }

    public void writeProperty(String tagName, Pen value) {
        this.writePenElement(tagName, value);
    }

    public void writeProperty(String tagName, ListField value) {
        this.writeFieldElement(tagName, value);
    }

    /**
     * This form stores the bytes as a resource and writes only their index.
     */
    public void writeProperty(String tagName, byte[] value) {
        this.writeResourceElement(tagName, value);
    }

    public void writeProperty(String tagName, String[] value) {
        this.writeStringList(tagName, value);
    }

    /**
     * Delegates to writeActions, so it fills the resource store and writes no XML.
     */
    public void writeReferences(PathData actions) {
        this.writeActions(actions);
    }

    public void write(String tagName, PointF value) {
        this.writePointElement(tagName, value);
    }

    public void write(String tagName, SizeF value) {
        this.writeSizeElement(tagName, value);
    }

    public void write(String tagName, DrFont value) {
        this.writeFontElement(tagName, value);
    }

    /**
     * Writes an attribute named tagName, as writeColorElement does.
     */
    public void write(String tagName, Color2 value) {
        this.writeColorElement(tagName, value);
    }

    public void writeAttribute(String attributeName, String value) {
        this.writeStringAttribute(attributeName, value);
    }

    public void writeAttribute(String attributeName, AffineMatrix value) {
        this.writeRectangleAttribute(attributeName, value);
    }
}
