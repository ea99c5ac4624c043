/*
 * Pulls XML nodes from a stream with a StAX reader and works as a cursor: hasNext advances to the
 * next node and records its type code, name and value, which getNodeType, getName and getValue
 * report. Reading a start element also gathers its namespace declarations and attributes into two
 * parallel lists, and attrIndex selects one entry so that the same getters return that attribute
 * instead. To learn whether an element is empty the reader looks one event ahead, and the pending
 * flag makes the next hasNext reuse that event. moveToContent and skip are built on hasNext.
 */
package com.aspose.page.internal.xml;

import com.aspose.page.internal.io.BaseStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the nodes of an XML text from a stream, one at a time, on javax.xml.stream. An element
 * without content is a single empty element, with no end element node.
 */
public class TokenReader extends TokenStream {
    private final XMLStreamReader reader;
    /**
     * Set when startElement has already moved the StAX reader onto the element's first child
     * event, which hasNext must then handle instead of calling next().
     */
    private boolean pending;
    /**
     * Codes used here: 0 none or end of input, 1 element, 2 attribute, 3 text, 4 CDATA, 7
     * processing instruction, 8 comment, 10 DTD, 13 whitespace, 15 end element.
     */
    private int nodeType;
    private String name;
    private String value;
    private boolean emptyElement;
    private final List<String> attrNames = new ArrayList<String>();
    private final List<String> attrValues = new ArrayList<String>();
    /**
     * -1 means the cursor is on the node itself; 0 or more is an index into attrNames and
     * attrValues.
     */
    private int attrIndex = -1;

    public TokenReader(BaseStream stream) {
        try {
            XMLInputFactory f = XMLInputFactory.newInstance();
            // The reader does not process DTDs or resolve external entities.
            f.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            f.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            // Coalescing delivers each run of adjacent character data as one event, so a text node
            // is not reported in pieces.
            f.setProperty(XMLInputFactory.IS_COALESCING, true);
            reader = f.createXMLStreamReader(stream.asInputStream());
        } catch (XMLStreamException e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    private static String qualified(String prefix, String local) {
        return prefix == null || prefix.length() == 0 ? local : prefix + ":" + local;
    }

    @Override
    public boolean hasNext() {
        try {
            // Every read leaves attribute mode, so the getters report the new node rather than an
            // attribute of the last element.
            attrIndex = -1;
            while (true) {
                int event;
                if (pending) {
                    pending = false;
                    event = reader.getEventType();
                } else {
                    if (!reader.hasNext()) {
                        nodeType = 0;
                        return false;
                    }
                    event = reader.next();
                }
                switch (event) {
                    case XMLStreamConstants.START_ELEMENT:
                        startElement();
                        return true;
                    case XMLStreamConstants.END_ELEMENT:
                        nodeType = 15;
                        name = qualified(reader.getPrefix(), reader.getLocalName());
                        value = "";
                        return true;
                    case XMLStreamConstants.CHARACTERS:
                    case XMLStreamConstants.SPACE:
                        // Text made only of whitespace gets 13 and other text gets 3;
                        // moveToContent skips the first but stops at the second.
                        nodeType = reader.isWhiteSpace() ? 13 : 3;
                        name = "";
                        value = reader.getText();
                        return true;
                    case XMLStreamConstants.CDATA:
                        nodeType = 4;
                        name = "";
                        value = reader.getText();
                        return true;
                    case XMLStreamConstants.COMMENT:
                        nodeType = 8;
                        name = "";
                        value = reader.getText();
                        return true;
                    case XMLStreamConstants.PROCESSING_INSTRUCTION:
                        nodeType = 7;
                        name = reader.getPITarget();
                        value = reader.getPIData();
                        return true;
                    case XMLStreamConstants.DTD:
                        nodeType = 10;
                        name = "";
                        value = reader.getText();
                        return true;
                    case XMLStreamConstants.END_DOCUMENT:
                        nodeType = 0;
                        name = value = "";
                        return false;
                    // Any other event yields no node, and the loop reads on.
                    default:
                        break;
                }
            }
        } catch (XMLStreamException e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    private void startElement() throws XMLStreamException {
        nodeType = 1;
        name = qualified(reader.getPrefix(), reader.getLocalName());
        value = "";
        attrNames.clear();
        attrValues.clear();
        for (int i = 0; i < reader.getNamespaceCount(); i++) {
            String nsPrefix = reader.getNamespacePrefix(i);
            // A default declaration is listed as "xmlns" and a prefixed one as "xmlns:p", and
            // these come before the element's own attributes.
            attrNames.add(nsPrefix == null || nsPrefix.length() == 0 ? "xmlns" : qualified("xmlns", nsPrefix));
            attrValues.add(reader.getNamespaceURI(i));
        }
        for (int i = 0; i < reader.getAttributeCount(); i++) {
            attrNames.add(qualified(reader.getAttributePrefix(i), reader.getAttributeLocalName(i)));
            attrValues.add(reader.getAttributeValue(i));
        }
        // The next event tells whether the element has content; it is kept for the next read.
        emptyElement = reader.next() == XMLStreamConstants.END_ELEMENT;
        // For <a/> the END_ELEMENT event is consumed here and no end node is ever reported. For
        // <a>x</a> the text event stays current and is returned by the next hasNext.
        pending = !emptyElement;
    }

    @Override
    public int getNodeType() {
        return nodeType;
    }

    @Override
    public String getName() {
        return attrIndex >= 0 ? attrNames.get(attrIndex) : name;
    }

    @Override
    public String getValue() {
        return attrIndex >= 0 ? attrValues.get(attrIndex) : value;
    }

    /**
     * Whether the current element has no content.
     */
    public boolean isEmptyElement() {
        // False while the cursor is on an attribute, even when the element itself is empty.
        return nodeType == 1 && attrIndex < 0 && emptyElement;
    }

    /**
     * Moves to the next attribute of the current element.
     * @return {@code false} when there are no more attributes.
     */
    public boolean moveToNextAttribute() {
        // Works only from an element or one of its attributes; from the element, attrIndex goes
        // from -1 to 0, the first entry.
        if ((nodeType != 1 && nodeType != 2) || attrIndex + 1 >= attrNames.size())
            return false;
        attrIndex++;
        nodeType = 2;
        return true;
    }

    @Override
    public boolean hasAttribute(String attrName) {
        if (nodeType != 1 && nodeType != 2)
            return false;
        // Matches the qualified name exactly and takes the first match; on success the cursor
        // moves onto that attribute just as moveToNextAttribute would.
        int i = attrNames.indexOf(attrName);
        if (i < 0)
            return false;
        attrIndex = i;
        nodeType = 2;
        return true;
    }

    @Override
    public int moveToContent() {
        // Returns from an attribute to its element before any skipping, so an element stays where
        // it is.
        if (attrIndex >= 0) {
            attrIndex = -1;
            nodeType = 1;
        }
        // Skips the states before the first read, processing instructions, comments, DTDs and
        // whitespace; at the end of input it stops and returns 0.
        while (nodeType == 0 || nodeType == 7 || nodeType == 8 || nodeType == 10 || nodeType == 13) {
            if (!hasNext())
                break;
        }
        return nodeType;
    }

    /**
     * Skips the children of the current element and moves past its end.
     */
    public void skip() {
        if (attrIndex >= 0)
            moveToContent();
        // Counts nesting: for <a><b/><c>x</c></a> from a, depth starts at 1, stays at 1 for the
        // empty b, rises to 2 at c, falls to 1 at </c> and reaches 0 at </a>.
        if (nodeType == 1 && !emptyElement) {
            int depth = 1;
            while (depth > 0 && hasNext()) {
                if (nodeType == 1 && !emptyElement)
                    depth++;
                else if (nodeType == 15)
                    depth--;
            }
        }
        // Moves past the matching end element; for an empty element or a node that is not an
        // element, this simply reads the next node.
        hasNext();
    }
}
