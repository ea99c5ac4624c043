/*
 * Serialises an element tree to SVG by walking it as a visitor. writeDocument sets up an indented
 * UTF-8 XML writer and a ResourceNamer, opens the root svg and a scaling group, and lets each
 * visited element add its own markup. Groups open in visit and close in the matching leave, so the
 * nesting follows the tree. Image data is written to separate files beside the output and
 * referenced through xlink:href, so a file path is required, and numbers and colours are formatted
 * culture-invariantly by the static helpers.
 */
package com.aspose.page.internal.svg;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.FileUtils;
import com.aspose.page.internal.io.FileStream;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.xml.TextWriter;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.blend.TextField;

public class SvgWriter extends EmptyVisitor
{
    private ResourceNamer namer;

    private TextWriter xmlWriter;

    private static final String SVG_NAMESPACE = "http://www.w3.org/2000/svg";

    private static final String XLINK_NAMESPACE = "http://www.w3.org/1999/xlink";

    public void saveToFile(Element2 element, String filePath)
    {
        FileStream stream = FileUtils.create(filePath);
        // The finally block closes the file stream even when writing throws.
        try
        {
            writeDocument(element, stream, filePath);
        }
        finally
        {
            if (stream != null)
                stream.close();
        }
    }

    public void writeTo(Element2 element, BaseStream stream)
    {
        writeDocument(element, stream, null);
    }

    private void writeDocument(Element2 element, BaseStream stream, String filePath)
    {
        // A null filePath makes the ResourceNamer constructor throw before any XML is written.
        this.namer = new ResourceNamer(filePath);
        this.xmlWriter = new TextWriter(stream, CodePageEncoding.getUtf8());
        this.xmlWriter.setIndent(true);
        this.xmlWriter.setIndentation(1);
        this.xmlWriter.setNamespaces(true);

        this.xmlWriter.writeStartElement("svg");
        // Both namespace declarations go on the root so that child elements can use xlink:href.
        this.xmlWriter.writeAttributeString("xmlns", SvgWriter.SVG_NAMESPACE);
        this.xmlWriter.writeAttributeString("xmlns:xlink", SvgWriter.XLINK_NAMESPACE);

        // Points to pixels (96 / 72).
        this.xmlWriter.writeStartElement("g");
        this.xmlWriter.writeAttributeString("transform", "scale(1.33333)");

        element.accept(this);

        // Closes the scaling group and then the svg root; end calls must mirror the order of the
        // start calls.
        this.xmlWriter.writeEndElement();

        this.xmlWriter.writeEndElement();
        this.xmlWriter.writeEndDocument();
        // Flushes so that buffered XML reaches the stream; only saveToFile closes the stream
        // itself.
        this.xmlWriter.flush();
    }

    @Override
    public void visit(SizedElement e)
    {
        // Opened here and closed in leave, so the element's children are wrapped in this group.
        xmlWriter.writeStartElement("g");
    }

    @Override
    public void leave(SizedElement e)
    {
        xmlWriter.writeEndElement();
    }

    @Override
    public void visit(ElementGroup2 e)
    {
        this.xmlWriter.writeStartElement("g");

        AffineMatrix matrix = e.getPoint();
        // SVG matrix(a,b,c,d,e,f) takes M11, M12, M21, M22, Dx, Dy in that order; an identity with
        // no offset prints matrix(1,0,0,1,0,0).
        writeAttribute("transform", StringFormatter.format("matrix({0},{1},{2},{3},{4},{5})", new Object[]{
            formatFloat(matrix.getM11()), formatFloat(matrix.getM12()),
            formatFloat(matrix.getM21()), formatFloat(matrix.getM22()),
            formatFloat(matrix.getDx()), formatFloat(matrix.getDy())}));
    }

    @Override
    public void leave(ElementGroup2 e)
    {
        this.xmlWriter.writeEndElement();
    }

    @Override
    public void visit(TextField e)
    {
        this.xmlWriter.writeStartElement("text");
        writeFloatAttribute("x", e.getLocation().getX());
        writeFloatAttribute("y", e.getLocation().getY());
        DrFont font = e.getFont();
        writeAttribute("font-family", font.getFamilyName());
        writeFloatAttribute("font-size", font.getSizePoints());
        // The fill colour comes from getHorizontalAnchor and is written as #rrggbb.
        writeColorAttribute("fill", e.getHorizontalAnchor());
        if (font.isBold())
            writeAttribute("font-weight", "bold");
        if (font.isItalic())
            writeAttribute("font-style", "italic");
        this.xmlWriter.writeString(e.getText());
        this.xmlWriter.writeEndElement();
    }

    @Override
    public void visit(PageImage e)
    {
        // Only data kinds 0 and 4 through 8 produce an image element; any other kind writes
        // nothing.
        switch (e.getDataKind())
        {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                this.xmlWriter.writeStartElement("image");
                writeFloatAttribute("x", e.getColorSpace().getX());
                writeFloatAttribute("y", e.getColorSpace().getY());
                writeFloatAttribute("width", e.getSize().getWidth());
                writeFloatAttribute("height", e.getSize().getHeight());
                // Each call advances the namer's counter, so every image gets its own numbered
                // file, and the file is written before the href is emitted.
                String imagePath = this.namer.nextName(e.getDataKind());
                FileStream stream = FileUtils.create(imagePath);
                try
                {
                    stream.write(e.getData(), 0, e.getData().length);
                }
                finally
                {
                    if (stream != null)
                        stream.close();
                }

                // The href is the bare file name, resolved against the SVG's directory, unless the
                // path carries a URI scheme.
                writeAttribute("xlink:href", this.namer.resolveName(imagePath));
                this.xmlWriter.writeEndElement();
                break;
        }
    }

    private void writeFloatAttribute(String attributeName, float f)
    {
        xmlWriter.writeAttributeString(attributeName, formatFloat(f));
    }

    private void writeColorAttribute(String attributeName, Color2 color)
    {
        xmlWriter.writeAttributeString(attributeName, formatColor(color));
    }

    private void writeAttribute(String attributeName, String value)
    {
        xmlWriter.writeAttributeString(attributeName, value);
    }

    private static String formatFloat(float value)
    {
        // Writes at most two decimals with a '.' separator whatever the locale: 1.33333 gives 1.33
        // and 2.0 gives 2.
        return FloatHelper.format(value, "0.##", Locale2.getInvariant());
    }

    private static String formatColor(Color2 c)
    {
        // Writes two lowercase hex digits per channel: red 255, green 128, blue 0 gives #ff8000.
        return StringFormatter.format("#{0:x2}{1:x2}{2:x2}", new Object[]{c.getRed(), c.getGreen(), c.getBlue()});
    }
}
