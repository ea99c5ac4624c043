/*
 * An XMP node holding named fields, with lookup and removal by name.
 */
package com.aspose.eps.xmp;

interface StructureNode extends XmpNodeList, XmpNode {
    XmpField[] getFields();

    XmpNode findChild(String name);

    void removeField(String name);
}
