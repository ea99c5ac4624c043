package com.aspose.page.internal.writers;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.BaseStream;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes XML markup into a stream in an encoding: elements kept on a stack, their attributes while the
 * start tag is open, and text, with optional indenting of the start tags.
 */
public class TextWriter
{
    private final BaseStream stream;
    private final CodePageEncoding encoding;
    private final StringBuilder pending = new StringBuilder();
    private final List<String> elements = new ArrayList<String>();
    private final List<List<String>> prefixes = new ArrayList<List<String>>();
    private boolean startTagOpen;
    private boolean inAttribute;
    private boolean indenting;
    private int indentLevel;
    private int indentSize;
    private char indentChar = ' ';

    /**
     * Writes the preamble of the encoding, if any, first.
     */
    public TextWriter(BaseStream stream, CodePageEncoding encoding)
    {
        this.stream = stream;
        this.encoding = encoding;
        byte[] preamble = encoding.getPreamble();
        if (preamble != null && preamble.length > 0)
        {
            stream.write(preamble, 0, preamble.length);
        }
    }

    public void setIndenting(boolean value)
    {
        indenting = value;
    }

    public void setIndentLevel(int value)
    {
        indentLevel = value;
        indenting = value > 0;
    }

    public void setIndentSize(int value)
    {
        indentSize = value;
    }

    public void setIndentChar(char value)
    {
        indentChar = value;
    }

    private static String escape(String value, boolean attribute)
    {
        if (value == null)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append(attribute ? "&quot;" : "\"");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Ends the open start tag with '>', if any.
     *
     * @param content Whether content follows; the tag is closed either way.
     */
    public void closeStartTag(boolean content)
    {
        if (startTagOpen)
        {
            pending.append('>');
            startTagOpen = false;
        }
    }

    private void indent()
    {
        if (indenting && (elements.size() > 0 || pending.length() > 0))
        {
            pending.append('\n');
            int count = (elements.size() * Math.max(1, indentLevel)) * Math.max(1, indentSize);
            for (int i = 0; i < count; i++)
            {
                pending.append(indentChar);
            }
        }
    }

    /**
     * Starts an element of the given name.
     */
    public void writeStartTag(String name)
    {
        closeStartTag(true);
        indent();
        pending.append('<').append(name);
        elements.add(name);
        prefixes.add(new ArrayList<String>());
        startTagOpen = true;
    }

    private boolean isDeclared(String prefix)
    {
        for (List<String> declared : prefixes)
        {
            if (declared.contains(prefix))
            {
                return true;
            }
        }
        return false;
    }

    private void declare(String prefix, String ns)
    {
        if (ns != null && ns.length() > 0 && !isDeclared(prefix == null ? "" : prefix))
        {
            prefixes.get(prefixes.size() - 1).add(prefix == null ? "" : prefix);
            pending.append(prefix == null || prefix.length() == 0 ? " xmlns" : " xmlns:" + prefix).append("=\"").append(escape(ns, true)).append('"');
        }
    }

    private static String qualify(String prefix, String localName)
    {
        return prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName;
    }

    /**
     * Starts an element of a namespace, declaring the prefix where it is not declared yet.
     */
    public void writeQualifiedStart(String prefix, String localName, String ns)
    {
        writeStartTag(qualify(prefix, localName));
        declare(prefix, ns);
    }

    /**
     * Adds an attribute to the open start tag; the value is escaped.
     */
    public void writeAttr(String name, String value)
    {
        pending.append(' ').append(name).append("=\"").append(escape(value, true)).append('"');
    }

    /**
     * Adds an attribute of a namespace to the open start tag, declaring the prefix where needed.
     */
    public void writeQualifiedAttr(String prefix, String localName, String ns, String value)
    {
        if (prefix != null && prefix.length() > 0)
        {
            declare(prefix, ns);
        }
        writeAttr(qualify(prefix, localName), value);
    }

    /**
     * Starts an attribute whose value the next raw values give.
     */
    public void writeHtmlAttrStart(String name)
    {
        pending.append(' ').append(name).append("=\"");
        inAttribute = true;
    }

    public void writeHtmlAttrEnd()
    {
        pending.append('"');
        inAttribute = false;
    }

    /**
     * Writes text as is: into the attribute being written, else as content.
     */
    public void writeRawValue(String text)
    {
        if (!inAttribute)
        {
            closeStartTag(true);
        }
        if (text != null)
        {
            pending.append(text);
        }
    }

    /**
     * Writes text content, escaped.
     */
    public void writeEscapedText(String text)
    {
        if (text == null)
        {
            return;
        }
        closeStartTag(true);
        pending.append(escape(text, false));
    }

    /**
     * Ends the innermost element: an empty one as &lt;name/&gt;.
     */
    public void writeEmptyEndTag()
    {
        if (elements.isEmpty())
        {
            return;
        }
        String name = elements.remove(elements.size() - 1);
        prefixes.remove(prefixes.size() - 1);
        if (startTagOpen)
        {
            pending.append("/>");
            startTagOpen = false;
        }
        else
        {
            pending.append("</").append(name).append('>');
        }
    }

    /**
     * Ends the innermost element with an end tag.
     */
    public void writeEndTag()
    {
        if (elements.isEmpty())
        {
            return;
        }
        closeStartTag(false);
        String name = elements.remove(elements.size() - 1);
        prefixes.remove(prefixes.size() - 1);
        pending.append("</").append(name).append('>');
    }

    /**
     * Ends every open element.
     */
    public void closeAll()
    {
        while (!elements.isEmpty())
        {
            writeEndTag();
        }
    }

    /**
     * Writes what is pending into the stream, in the encoding.
     */
    public void flush()
    {
        if (pending.length() > 0)
        {
            byte[] bytes = encoding.getBytes(pending.toString());
            stream.write(bytes, 0, bytes.length);
            pending.setLength(0);
        }
        stream.flush();
    }
}
