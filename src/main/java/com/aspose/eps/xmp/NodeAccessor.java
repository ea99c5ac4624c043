package com.aspose.eps.xmp;

import com.aspose.page.internal.xml.XmlElement;

interface NodeAccessor {
    void setNode(XmlElement node);

    XmlElement getNode();

    /**
     * XmpArray.setNode checks this first and throws when it returns false.
     */
    boolean matchesNode(XmlElement node);
}
