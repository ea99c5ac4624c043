package com.aspose.eps.xmp;

/**
 * The root of an XMP packet: the rdf:RDF node, which also resolves the namespaces of the tree.
 */
interface XmpPacket extends NamespaceRegistry, XmpNode, XmpNodeList {

    /** The top-level property of the given qualified name, or null. */
    XmpNode getNodeByName(String name);
}
