package com.aspose.eps.xmp;

/**
 * A node of the XMP tree: a field (name and value) held in an XML element, with its qualifiers.
 */
interface XmpNode extends NodeAccessor {

    /** The registry that resolves the namespaces of the node. */
    NamespaceRegistry getOwner();

    /** The kind of the node: 0 structure, 1 array, 2 property, 4 simple text. */
    int getNodeKind();

    XmpField getField();

    void addQualifier(XmpField value);

    /** The qualifier fields of the node. */
    XmpField[] getFields();

    /** True when the node has qualifiers. */
    boolean hasValue();

    /** Removes the first qualifier with that qualified name. */
    void removeQualifier(String qualifiedName);
}
