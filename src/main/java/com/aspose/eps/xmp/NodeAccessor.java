/*
 * Gets, sets and tests the XML element behind an XMP node.
 */
package com.aspose.eps.xmp;

import com.aspose.page.internal.xml.XmlNode;

interface NodeAccessor {
    void setNode(XmlNode node);

    XmlNode getNode();

    boolean matchesNode(XmlNode node);
}
