package com.aspose.page.internal.render3;

import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.pdf.ContentWriter;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.Color2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes the XML of XPS parts (UTF-8, optionally indented): elements are opened and closed in
 * nesting order, and attributes go to the element opened last until it gets content. Attribute
 * values of geometric types are written in XPS syntax.
 */
public class XmlWriter {

    private static final String DECLARATION = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
    private static final String PAGE_FOLDER = "/Documents/1/Pages/";

    private final BaseStream stream;
    private final boolean indent;
    private final Deque<String> names = new ArrayDeque<String>();
    private boolean startTagOpen;
    private boolean hasContent;

    public XmlWriter(BaseStream stream, boolean indent) {
        this.stream = stream;
        this.indent = indent;
    }

    // Documents and root elements.

    /**
     * Writes the XML declaration and opens the root element.
     */
    public void startRootElement(String name) {
        write(DECLARATION);
        startElement(name);
    }

    /**
     * Closes every element still open and flushes the stream.
     */
    public void endRootElement() {
        while (!names.isEmpty()) {
            endElement();
        }
        stream.flush();
    }

    // Elements.

    public void startElement(String name) {
        closeStartTag();
        newLine(names.size());
        write("<" + name);
        names.push(name);
        startTagOpen = true;
        hasContent = false;
    }

    public void endElement() {
        String name = names.pop();
        if (startTagOpen) {
            write("/>");
            startTagOpen = false;
        } else {
            if (!hasContent) {
                newLine(names.size());
            }
            write("</" + name + ">");
        }
        hasContent = false;
    }

    /**
     * Closes elements up to and including the innermost one with the name.
     */
    public void endNamed(String name) {
        while (!names.isEmpty()) {
            boolean last = name.equals(names.peek());
            endElement();
            if (last) {
                break;
            }
        }
    }

    public Deque<String> getNameStack() {
        return names;
    }

    // Attributes and content.

    public void writeAttribute(String name, String value) {
        if (!startTagOpen) {
            throw new IllegalStateException("Attributes must follow the start of their element.");
        }
        write(" " + name + "=\"" + escape(value == null ? "" : value, true) + "\"");
    }

    public void writeOptionalAttribute(String name, String value) {
        if (value != null && value.length() != 0) {
            writeAttribute(name, value);
        }
    }

    /**
     * Writes the value in XPS syntax: numbers in invariant form, a matrix as "m11,m12,m21,m22,dx,dy",
     * a rectangle as "x,y,width,height" and a colour as "#RRGGBB", or "#AARRGGBB" when not opaque.
     */
    public void writeAttributeValue(String name, Object value) {
        writeAttribute(name, format(value));
    }

    public void writeAttributeValue(String name, float value) {
        writeAttribute(name, ContentWriter.formatNumber(value));
    }

    public void writeComment(String text) {
        closeStartTag();
        newLine(names.size());
        write("<!--" + text.replace("--", "- -") + "-->");
    }

    public void writeText(String text) {
        closeStartTag();
        write(escape(text, false));
        hasContent = true;
    }

    /**
     * The writer that raw elements, text and comments go to: this one.
     */
    public XmlWriter getWriter() {
        return this;
    }

    /**
     * The text made fit for an attribute value: characters XML cannot hold are dropped.
     */
    public String getNameFor(String text, boolean hasIndices) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * An absolute part name made relative to the folder of the fixed pages, e.g.
     * "/Resources/a.png" gives "../../../Resources/a.png"; other values are left as they are.
     */
    public String resolveRelative(String partName) {
        if (partName == null || !partName.startsWith("/")) {
            return partName;
        }
        String[] base = PAGE_FOLDER.substring(1).split("/");
        String[] target = partName.substring(1).split("/");
        int common = 0;
        while (common < base.length && common < target.length - 1 && base[common].equals(target[common])) {
            common++;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = common; i < base.length; i++) {
            sb.append("../");
        }
        for (int i = common; i < target.length; i++) {
            sb.append(target[i]).append(i < target.length - 1 ? "/" : "");
        }
        return sb.toString();
    }

    private static String format(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Float || value instanceof Double) {
            return ContentWriter.formatNumber(((Number) value).doubleValue());
        }
        if (value instanceof AffineMatrix) {
            AffineMatrix m = (AffineMatrix) value;
            return ContentWriter.formatNumber(m.getM11()) + "," + ContentWriter.formatNumber(m.getM12()) + ","
                    + ContentWriter.formatNumber(m.getM21()) + "," + ContentWriter.formatNumber(m.getM22()) + ","
                    + ContentWriter.formatNumber(m.getDx()) + "," + ContentWriter.formatNumber(m.getDy());
        }
        if (value instanceof PdfRectangle) {
            PdfRectangle r = (PdfRectangle) value;
            return ContentWriter.formatNumber(r.getX()) + "," + ContentWriter.formatNumber(r.getY()) + ","
                    + ContentWriter.formatNumber(r.getWidth()) + "," + ContentWriter.formatNumber(r.getHeight());
        }
        if (value instanceof Color2) {
            Color2 c = (Color2) value;
            return c.getAlpha() == 255 ? String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue())
                    : String.format("#%02X%02X%02X%02X", c.getAlpha(), c.getRed(), c.getGreen(), c.getBlue());
        }
        return String.valueOf(value);
    }

    private static String escape(String text, boolean attribute) {
        StringBuilder sb = new StringBuilder(text.length() + 8);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append(attribute ? "&quot;" : "\""); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private void closeStartTag() {
        if (startTagOpen) {
            write(">");
            startTagOpen = false;
        }
    }

    private void newLine(int depth) {
        if (indent) {
            StringBuilder sb = new StringBuilder("\r\n");
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            write(sb.toString());
        }
    }

    private void write(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        stream.write(bytes, 0, bytes.length);
    }
}
