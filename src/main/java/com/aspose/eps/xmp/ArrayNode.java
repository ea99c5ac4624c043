/*
 * Marks an XMP node that can report whether it is an array.
 */
package com.aspose.eps.xmp;

interface ArrayNode extends XmpNode {
    boolean isArray();
}
