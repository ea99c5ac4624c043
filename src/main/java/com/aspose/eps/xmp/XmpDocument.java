package com.aspose.eps.xmp;

import com.aspose.page.internal.xml.XmlReader;
import com.aspose.page.internal.xml.XmlResolver;

class XmpDocument extends XmlReader {
    public XmpDocument() {
        // Clears the resolver, so no XmlResolver is available for external references.
        super.setResolver((XmlResolver) null);
    }

}
