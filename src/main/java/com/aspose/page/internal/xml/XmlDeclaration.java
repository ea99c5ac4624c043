package com.aspose.page.internal.xml;

import org.w3c.dom.Node;

/**
 * The XML declaration of a document. The DOM holds no such node: adding the declaration to its
 * document records the version, encoding and standalone values that saving writes.
 */
public class XmlDeclaration extends XmlBasicNode {
    private final String version;
    private final String encoding;
    private final String standalone;

    XmlDeclaration(Node placeholder, String version, String encoding, String standalone) {
        super(placeholder);
        this.version = version;
        this.encoding = encoding;
        this.standalone = standalone;
    }

    public String getVersion() {
        return version;
    }

    public String getEncoding() {
        return encoding == null ? "" : encoding;
    }

    public String getStandalone() {
        return standalone == null ? "" : standalone;
    }

    @Override
    public int getNodeType() {
        return 17;
    }

    @Override
    public String getName() {
        return "xml";
    }

    void attach(XmlDocument document) {
        document.declaration = this;
    }
}
