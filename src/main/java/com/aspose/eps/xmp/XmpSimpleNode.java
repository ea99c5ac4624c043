package com.aspose.eps.xmp;

import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.xml.XmlNode;

/**
 * Reports kind 3, which createNode does not map; createNode builds this class from kind 4.
 */
class XmpSimpleNode extends AbstractXmpNode {
    private XmlNode node;

    public XmpSimpleNode(XmpField field, NamespaceRegistry owner, XmpDocument document) {
        this(field, owner, document, false);
    }

    public XmpSimpleNode(XmpField field, NamespaceRegistry owner, XmpDocument document, boolean unitReplace) {
        super(field, owner, document, unitReplace);
        // A field read from an element holds that element as its raw value.
        this.node = field.isEmpty() ? null : field.getValue().getRaw();
    }

    public XmpSimpleNode(NamespaceRegistry nsProvider, XmpDocument document) {
        this(nsProvider, document, false);
    }

    public XmpSimpleNode(NamespaceRegistry provider, XmpDocument document, boolean unitReplace) {
        super(provider, document, unitReplace);
    }

    public XmpSimpleNode(XmlNode node, NamespaceRegistry nsProvider, XmpDocument document) {
        this(node, nsProvider, document, false);
    }

    public XmpSimpleNode(XmlNode node, NamespaceRegistry nsProvider, XmpDocument document,
                         boolean unitReplace) {
        super(node, nsProvider, document, unitReplace);
        // The super constructor's setNode call has stored it already.
        this.node = node;
    }

    @Override
    public XmlNode getNode() {
        // A node made from the registry alone, or from a field without an element, has none.
        if (node == null)
            throw new ExceptionBase("Element is not initialized.");
        // Returns a deep copy, so appending the result elsewhere leaves the stored element in
        // place.
        return node.cloneNode(true);
    }

    @Override
    public void setNode(XmlNode node) {
        // The field holds the element as its raw value, and getNode returns a copy of it.
        this.node = node;
        setField(new XmpField(node.getPrefix(), node.getLocalName(), node.getNamespaceURI(),
                new XmpValue(node)));
    }

    @Override
    public boolean matchesNode(XmlNode node) {
        // Accepts every element.
        return true;
    }

    @Override
    public int getNodeKind() {
        return 3;
    }

}
