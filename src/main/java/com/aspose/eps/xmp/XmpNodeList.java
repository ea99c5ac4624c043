package com.aspose.eps.xmp;

/**
 * A node holding child nodes, in order.
 */
interface XmpNodeList extends Iterable<XmpNode> {

    /** The number of child nodes. */
    int size();

    XmpNode getNode(int index);

    XmpNode[] getNodes();

    void addNode(XmpNode node);

    void removeNode(XmpNode node);

    void removeNodeAt(int index);
}
