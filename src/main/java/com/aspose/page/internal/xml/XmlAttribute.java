package com.aspose.page.internal.xml;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * An attribute of an element.
 */
public class XmlAttribute extends XmlBasicNode {
    XmlAttribute(Node node) {
        super(node);
    }

    /**
     * Gets the element the attribute belongs to, or {@code null}.
     */
    public XmlElement getOwnerElement() {
        return wrap(((Attr) node).getOwnerElement());
    }

    /**
     * Whether the value was given in the document rather than defaulted.
     */
    public boolean getSpecified() {
        return ((Attr) node).getSpecified();
    }
}
