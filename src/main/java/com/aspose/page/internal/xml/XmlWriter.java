/*
 * Serializes XML as text to a stream in one forward pass. It keeps a stack of open elements, and
 * each entry records the element's qualified name, the namespaces declared on it and whether it
 * holds child elements or text. A start tag stays open until content, another element or an end
 * call arrives, so attributes can be added in between. Namespace lookups walk the stack from
 * innermost to outermost, and the text and element flags decide where indenting line breaks go.
 */
package com.aspose.page.internal.xml;

import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.RequestWriter;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.InvalidOperationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes XML text to a stream, forward only (the .NET XmlWriter). Elements put in a namespace
 * get the namespace declaration they need; with indenting, each element starts on its own line.
 */
public class XmlWriter {
    private RequestWriter out;
    private final CodePageEncoding encoding;
    /**
     * When set, each element, and each comment that is not inside text, starts a new line indented
     * by one indentChars for every open ancestor.
     */
    private boolean indent;
    private String indentChars = "  ";
    private boolean omitDeclaration;
    private boolean namespaces = true;

    /**
     * Open elements, innermost last; namespace lookups scan it from the end.
     */
    private final List<Frame> stack = new ArrayList<Frame>();
    /**
     * True while a start tag still lacks its closing '>', which is the only time attributes may be
     * written.
     */
    private boolean tagOpen;
    private boolean inAttribute;
    /**
     * Stays false until the first output, so the document never starts with a line break and a
     * declaration can only come first.
     */
    private boolean wroteAnything;

    /** An open element: its name, namespace scope and whether it holds elements or text. */
    private static final class Frame {
        String name;
        String defaultNamespace;
        Map<String, String> prefixes = new HashMap<String, String>();
        /**
         * Set by a child element, or by a comment when indenting, so the end tag goes on its own
         * line.
         */
        boolean hasElements;
        /**
         * Set by text or raw data; once it is set, no indenting line breaks are added inside this
         * element.
         */
        boolean hasText;
    }

    protected XmlWriter(BaseStream stream, CodePageEncoding encoding) {
        if (stream == null)
            throw new ArgumentNullException("stream");
        this.encoding = encoding == null ? CodePageEncoding.getUtf8() : encoding;
        this.out = new RequestWriter(stream, this.encoding);
    }

    /**
     * Creates a writer to the stream with the settings.
     */
    public static XmlWriter create(BaseStream stream, XmlWriterSettings settings) {
        if (settings == null)
            settings = new XmlWriterSettings();
        XmlWriter w = new XmlWriter(stream, settings.getEncoding());
        w.indent = settings.getIndent();
        w.indentChars = settings.getIndentChars();
        w.omitDeclaration = settings.getOmitXmlDeclaration();
        return w;
    }

    protected void setIndenting(boolean value) {
        indent = value;
    }

    protected void setIndentChars(String value) {
        indentChars = value;
    }

    protected void setNamespaceSupport(boolean value) {
        namespaces = value;
    }

    private Frame top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * Maps a prefix to its namespace by searching from the innermost element outward. The empty
     * prefix yields the nearest default namespace, or "" when none is declared, and any other
     * undeclared prefix yields null. Example: if a declares xmlns="u1" and its child b declares
     * xmlns:p="u2", lookup("p") is "u2" and lookup("q") is null.
     */
    private String lookup(String prefix) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Frame f = stack.get(i);
            if (prefix.length() == 0 && f.defaultNamespace != null)
                return f.defaultNamespace;
            if (prefix.length() > 0 && f.prefixes.containsKey(prefix))
                return f.prefixes.get(prefix);
        }
        return prefix.length() == 0 ? "" : null;
    }

    /**
     * Ends a pending start tag with '>' before content or a sibling is written; when no tag is
     * open it writes nothing.
     */
    private void closeTag() {
        if (inAttribute)
            throw new InvalidOperationException("An attribute is still open.");
        if (tagOpen) {
            out.write(">");
            tagOpen = false;
        }
    }

    /**
     * Writes CRLF plus depth copies of indentChars, so depth 2 with the default two spaces gives
     * CRLF and four spaces; nothing is written before the first output.
     */
    private void newLine(int depth) {
        if (!wroteAnything)
            return;
        out.write("\r\n");
        for (int i = 0; i < depth; i++)
            out.write(indentChars);
    }

    /**
     * Writes the XML declaration, with standalone="yes" or "no".
     */
    public void writeStartDocument(boolean standalone) {
        writeDeclaration(standalone ? " standalone=\"yes\"" : " standalone=\"no\"");
    }

    public void writeStartDocument() {
        writeDeclaration("");
    }

    private void writeDeclaration(String standalone) {
        if (omitDeclaration)
            return;
        if (wroteAnything)
            throw new InvalidOperationException("WriteStartDocument cannot be called on writers created with ConformanceLevel.Fragment.");
        out.write("<?xml version=\"1.0\" encoding=\"" + encoding.getWebName() + "\"" + standalone + "?>");
        wroteAnything = true;
    }

    /**
     * Writes the document type declaration.
     */
    public void writeDocType(String name, String pubid, String sysid, String subset) {
        closeTag();
        newLine(0);
        StringBuilder sb = new StringBuilder("<!DOCTYPE ").append(name);
        // A public id forces the PUBLIC form, with the system id or an empty one; a system id
        // alone gives the SYSTEM form. Example: ("html", null, "a.dtd", null) gives <!DOCTYPE html
        // SYSTEM "a.dtd">.
        if (pubid != null)
            sb.append(" PUBLIC \"").append(pubid).append("\" \"").append(sysid == null ? "" : sysid).append('"');
        else if (sysid != null)
            sb.append(" SYSTEM \"").append(sysid).append('"');
        if (subset != null)
            sb.append(" [").append(subset).append(']');
        out.write(sb.append('>').toString());
        wroteAnything = true;
    }

    public void writeStartElement(String localName) {
        writeStartElement(null, localName, null);
    }

    public void writeStartElement(String localName, String ns) {
        writeStartElement(null, localName, ns);
    }

    /**
     * Opens an element; a namespace not in scope is declared on it.
     */
    public void writeStartElement(String prefix, String localName, String ns) {
        if (localName == null || localName.length() == 0)
            throw new com.aspose.page.internal.runtime.ArgumentException("The empty string '' is not a valid local name.");
        closeTag();
        Frame parent = top();
        if (parent != null)
            parent.hasElements = true;
        // The depth is the number of open ancestors, taken before the push; a parent that holds
        // text suppresses the break, so mixed content stays exactly as written.
        if (indent && (parent == null || !parent.hasText))
            newLine(stack.size());
        Frame f = new Frame();
        // With no prefix given, the empty prefix is reused if ns is already the default in scope;
        // otherwise the innermost prefix bound to ns is used. If there is neither, ns becomes a
        // new default declaration.
        if (prefix == null && ns != null && namespaces) {
            prefix = ns.equals(lookup("")) ? "" : null;
            if (prefix == null) {
                for (int i = stack.size() - 1; i >= 0 && prefix == null; i--)
                    for (Map.Entry<String, String> e : stack.get(i).prefixes.entrySet())
                        if (e.getValue().equals(ns)) {
                            prefix = e.getKey();
                            break;
                        }
            }
        }
        if (prefix == null)
            prefix = "";
        f.name = prefix.length() == 0 ? localName : prefix + ":" + localName;
        stack.add(f);
        out.write("<" + f.name);
        tagOpen = true;
        wroteAnything = true;
        // The new frame has no declarations yet, so lookup sees only ancestors. Example: ("a",
        // "urn:x") at the root gives <a xmlns="urn:x">, and a child ("b", "urn:x") then gives just
        // <b>.
        if (ns != null && namespaces && !ns.equals(lookup(prefix))) {
            if (prefix.length() == 0) {
                f.defaultNamespace = ns;
                writeAttributeText("xmlns", ns);
            } else {
                f.prefixes.put(prefix, ns);
                writeAttributeText("xmlns:" + prefix, ns);
            }
        }
    }

    public void writeAttributeString(String localName, String value) {
        writeAttributeString(null, localName, null, value);
    }

    public void writeAttributeString(String localName, String ns, String value) {
        writeAttributeString(null, localName, ns, value);
    }

    /**
     * Writes an attribute of the open element; "xmlns" attributes declare namespaces.
     */
    public void writeAttributeString(String prefix, String localName, String ns, String value) {
        if (!tagOpen)
            throw new InvalidOperationException("Token StartAttribute in state Content would result in an invalid XML document.");
        Frame f = top();
        // A name such as "xmlns:p" passed without a prefix is split into the prefix xmlns and the
        // local name p.
        if (prefix == null && localName.startsWith("xmlns:")) {
            prefix = "xmlns";
            localName = localName.substring(6);
        }
        // Namespace declarations are recorded on the open element so that later lookups and child
        // elements see them. Repeating a declaration with the same value is skipped, and a
        // different value throws.
        if ("xmlns".equals(prefix) || (prefix == null && "xmlns".equals(localName))) {
            boolean isDefault = !"xmlns".equals(prefix);
            String declared = isDefault ? f.defaultNamespace : f.prefixes.get(localName);
            if (declared != null) {
                if (!declared.equals(value))
                    throw new XmlException("The prefix '" + (isDefault ? "" : localName) + "' cannot be redefined within the same start element tag.");
                return;
            }
            if (isDefault)
                f.defaultNamespace = value;
            else
                f.prefixes.put(localName, value);
            writeAttributeText(isDefault ? "xmlns" : "xmlns:" + localName, value);
            return;
        }
        // Unprefixed attributes are in no namespace, so a prefix is needed: any prefix already
        // bound to ns is reused, searching the innermost element first. Otherwise the first
        // undeclared d<depth>p<n> is generated, such as d2p1 at depth 2.
        if (prefix == null && ns != null && ns.length() > 0 && namespaces) {
            for (int i = stack.size() - 1; i >= 0 && prefix == null; i--)
                for (Map.Entry<String, String> e : stack.get(i).prefixes.entrySet())
                    if (e.getValue().equals(ns)) {
                        prefix = e.getKey();
                        break;
                    }
            if (prefix == null) {
                int n = 1;
                do
                    prefix = "d" + stack.size() + "p" + n++;
                while (lookup(prefix) != null);
            }
        }
        String name = prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName;
        // Declares the prefix on the open element, before the attribute that uses it, when the
        // prefix is not already bound to ns in scope.
        if (prefix != null && prefix.length() > 0 && ns != null && namespaces && !ns.equals(lookup(prefix))) {
            f.prefixes.put(prefix, ns);
            writeAttributeText("xmlns:" + prefix, ns);
        }
        writeAttributeText(name, value);
    }

    private void writeAttributeText(String name, String value) {
        out.write(" " + name + "=\"" + escape(value == null ? "" : value, true) + "\"");
    }

    /**
     * Writes escaped text into the open element.
     */
    public void writeString(String text) {
        closeTag();
        Frame f = top();
        // Text stops indenting for the rest of this element. Even a null text ends the start tag,
        // so the element then closes with a full end tag.
        if (f != null)
            f.hasText = true;
        if (text != null)
            out.write(escape(text, false));
        wroteAnything = true;
    }

    public void writeComment(String text) {
        closeTag();
        Frame f = top();
        // An indented comment counts as a child element, so the parent's end tag also moves to its
        // own line.
        if (indent && (f == null || !f.hasText)) {
            newLine(stack.size());
            if (f != null)
                f.hasElements = true;
        }
        out.write("<!--" + (text == null ? "" : text) + "-->");
        wroteAnything = true;
    }

    /**
     * Writes markup as it is, without escaping.
     */
    public void writeRaw(String data) {
        closeTag();
        Frame f = top();
        if (f != null)
            f.hasText = true;
        if (data != null)
            out.write(data);
        wroteAnything = true;
    }

    /**
     * Closes the innermost open element, as an empty tag when it has no content.
     */
    public void writeEndElement() {
        if (stack.isEmpty())
            throw new InvalidOperationException("There was no XML start tag open.");
        Frame f = stack.remove(stack.size() - 1);
        if (tagOpen) {
            out.write(" />");
            tagOpen = false;
            return;
        }
        // The stack size after removal equals this element's own depth, so the end tag lines up
        // with its start tag. Example: <a>, CRLF, two spaces, <b />, CRLF, </a>.
        if (indent && f.hasElements && !f.hasText)
            newLine(stack.size());
        out.write("</" + f.name + ">");
    }

    /**
     * Closes all open elements.
     */
    public void writeEndDocument() {
        while (!stack.isEmpty())
            writeEndElement();
    }

    public void flush() {
        out.flush();
    }

    /**
     * Closes all open elements and flushes; the stream stays open.
     */
    public void close() {
        writeEndDocument();
        out.flush();
    }

    private static String escape(String s, boolean attribute) {
        // The builder is created only at the first character that needs replacing, and it copies
        // the unchanged prefix; a string that needs no replacing is returned as the same object.
        StringBuilder sb = null;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            String r;
            switch (c) {
                case '&':
                    r = "&amp;";
                    break;
                case '<':
                    r = "&lt;";
                    break;
                case '>':
                    r = "&gt;";
                    break;
                // Quotes, line feeds and tabs are escaped only in attributes, whose values sit in
                // double quotes and whose whitespace a parser would otherwise normalize to spaces.
                case '"':
                    r = attribute ? "&quot;" : null;
                    break;
                case '\n':
                    r = attribute ? "&#xA;" : null;
                    break;
                // Carriage returns are escaped everywhere. Example: "a<b\r" becomes "a&lt;b&#xD;".
                case '\r':
                    r = "&#xD;";
                    break;
                case '\t':
                    r = attribute ? "&#x9;" : null;
                    break;
                default:
                    r = null;
            }
            if (r != null) {
                if (sb == null)
                    sb = new StringBuilder(s.substring(0, i));
                sb.append(r);
            } else if (sb != null) {
                sb.append(c);
            }
        }
        return sb == null ? s : sb.toString();
    }
}
