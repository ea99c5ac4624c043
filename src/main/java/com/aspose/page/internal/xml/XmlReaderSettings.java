package com.aspose.page.internal.xml;

/**
 * Settings for reading XML.
 */
public class XmlReaderSettings {
    private boolean prohibitDtd = true;
    private XmlResolver xmlResolver;

    public boolean getProhibitDtd() {
        return prohibitDtd;
    }

    /**
     * Sets whether a document type declaration is an error.
     */
    public void setProhibitDtd(boolean value) {
        prohibitDtd = value;
    }

    public XmlResolver getXmlResolver() {
        return xmlResolver;
    }

    /**
     * Sets the resolver for external resources; {@code null} fetches nothing.
     */
    public void setXmlResolver(XmlResolver value) {
        xmlResolver = value;
    }
}
