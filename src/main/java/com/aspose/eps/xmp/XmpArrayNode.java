package com.aspose.eps.xmp;

/**
 * An array node: an rdf:Bag, rdf:Seq or rdf:Alt of items.
 */
interface XmpArrayNode extends XmpNode, XmpNodeList {

    /** The kind of array (see ArrayKind). */
    int getArrayKind();

    void setArrayKind(int value);

    /** Replaces the items with one text item. */
    void setText(String value);

    /** The values of the items. */
    XmpValue[] getValues();
}
