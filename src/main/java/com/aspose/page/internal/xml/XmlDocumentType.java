/*
 * Wraps a DOM document type node and reads its public id, system id and internal subset by casting
 * that node; XmlNode.wrap creates it for document type nodes.
 */
package com.aspose.page.internal.xml;

import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;

/**
 * The document type declaration of a document.
 */
public class XmlDocumentType extends XmlBasicNode {
    XmlDocumentType(Node node) {
        super(node);
    }

    public String getPublicId() {
        return ((DocumentType) node).getPublicId();
    }

    public String getSystemId() {
        return ((DocumentType) node).getSystemId();
    }

    public String getInternalSubset() {
        return ((DocumentType) node).getInternalSubset();
    }
}
