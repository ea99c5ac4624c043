/*
 * XML document for XMP nodes, built with its resolver cleared.
 */
package com.aspose.eps.xmp;

import com.aspose.page.internal.xml.XmlDocument;
import com.aspose.page.internal.xml.XmlResolver;

class XmpDocument extends XmlDocument {
    public XmpDocument() {
        super.setResolver((XmlResolver) null);
    }

}
