/*
 * Wraps a DOM NodeList so callers can index it and iterate over it as XmlNode values. Each access
 * passes the DOM node at that position through XmlNode.wrap. The list's length is read again on
 * every count or hasNext call.
 */
package com.aspose.page.internal.xml;

import org.w3c.dom.NodeList;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An ordered collection of nodes.
 */
public class XmlNodeList implements Iterable<XmlNode> {
    final NodeList nodes;

    XmlNodeList(NodeList nodes) {
        this.nodes = nodes;
    }

    public int getCount() {
        return nodes.getLength();
    }

    /**
     * Returns the node at the index, or {@code null} when the index is out of range.
     */
    public <T extends XmlNode> T item(int index) {
        // The caller chooses T at the call site, and nothing here checks that T matches the node's
        // actual kind.
        return XmlNode.wrap(nodes.item(index));
    }

    @Override
    public Iterator<XmlNode> iterator() {
        return new Iterator<XmlNode>() {
            private int index;

            @Override
            public boolean hasNext() {
                // Reads the length again on each call, so the iterator goes by the list's length
                // at that moment rather than when the iterator was created.
                return index < nodes.getLength();
            }

            @Override
            public XmlNode next() {
                if (!hasNext())
                    throw new NoSuchElementException();
                // The index advances only after hasNext has passed, so a failed next() leaves the
                // position unchanged.
                return XmlNode.wrap(nodes.item(index++));
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
