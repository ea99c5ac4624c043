package com.aspose.page.internal.xml;

import org.w3c.dom.Node;

/**
 * A node of an XML document; plain nodes (text, comments, processing instructions) are of this
 * class, and elements, attributes and documents derive from it.
 */
public class XmlBasicNode extends XmlNode {
    XmlBasicNode(Node node) {
        super(node);
    }
}
