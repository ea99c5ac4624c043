package com.aspose.page.internal.xml;

import org.w3c.dom.NodeList;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An ordered collection of nodes.
 */
public class XmlNodeList implements Iterable<XmlElement> {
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
    public <T extends XmlElement> T item(int index) {
        return XmlElement.wrap(nodes.item(index));
    }

    @Override
    public Iterator<XmlElement> iterator() {
        return new Iterator<XmlElement>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < nodes.getLength();
            }

            @Override
            public XmlElement next() {
                if (!hasNext())
                    throw new NoSuchElementException();
                return XmlElement.wrap(nodes.item(index++));
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
