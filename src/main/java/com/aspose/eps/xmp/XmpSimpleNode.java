package com.aspose.eps.xmp;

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
        // Assigned after the super constructor, whose setNode call only updates the field.
        this.node = node;
    }

    @Override
    public XmlNode getNode() {
        // Returns a deep copy, so appending the result elsewhere leaves the stored element in
        // place.
        return node.cloneNode(true);
    }

    @Override
    public void setNode(XmlNode node) {
        // Only the field changes; getNode still returns a copy of the element given at
        // construction.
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
