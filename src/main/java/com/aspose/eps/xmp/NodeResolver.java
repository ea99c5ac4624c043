/*
 * Classifies XML nodes by kind; createNode dispatches on the returned code.
 */
package com.aspose.eps.xmp;

import com.aspose.page.internal.xml.XmlNode;

interface NodeResolver {
    NodeResolver copy();

    NodeResolver merge(NodeResolver resolver);

    int getNodeKind(XmlNode node);
}
