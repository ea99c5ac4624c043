package com.aspose.page.internal.xml;

import org.w3c.dom.Node;

/**
 * An element of an XML document (the .NET XmlElement).
 */
public class XmlElement extends XmlBasicNode {
    XmlElement(Node node) {
        super(node);
    }

    /**
     * Whether the element has no content and is written as an empty tag.
     */
    public boolean isEmpty() {
        return !node.hasChildNodes();
    }
}
