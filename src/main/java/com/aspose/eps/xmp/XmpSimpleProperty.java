package com.aspose.eps.xmp;

import com.aspose.page.internal.xml.XmlAttribute;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.regex.RegexPattern;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;

class XmpSimpleProperty extends AbstractXmpNode implements ArrayNode {
    /** regular expression for uri format matching */
    private static RegexPattern uriPattern = new RegexPattern(
            "^(http|https|ftp)\\://[a-zA-Z0-9\\-\\.]+\\.[a-zA-Z]{2,3}(:[a-zA-Z0-9]*)?/?([a-zA-Z0-9\\-\\._\\?\\,\\'/\\\\\\+&amp;%\\$#\\=~])*[^\\.\\,\\)\\(\\s]$");

    /** if {@code true} the value is never written as a resource reference */
    private boolean textOnly = false;

    /**
     * Create instance of SimpleProperty type node
     * 
     * @param field
     * @param owner
     * @param document
     */
    public XmpSimpleProperty(XmpField field, NamespaceRegistry owner, XmpDocument document) {
        super(field, owner, document);
        // 2 is the property field type
        if (field.getFieldType() != 2)
            throw new ArgumentException("field should be a property");
    }

    /**
     * Create instance of SimpleProperty type node
     * 
     * @param owner
     * @param document
     */
    public XmpSimpleProperty(NamespaceRegistry owner, XmpDocument document) {
        super(owner, document);
    }

    /**
     * Create instance of {@link XmpSimpleProperty} type node
     * 
     * @param node
     *            {@link com.aspose.page.internal.xml.XmlNode}
     * @param owner
     * @param document
     */
    public XmpSimpleProperty(XmlNode node, NamespaceRegistry owner, XmpDocument document) {
        super(node, owner, document);
    }

    @Override
    public XmlNode getNode() {
        if (this.getField().equals(XmpField.getEmpty()))
            throw new ExceptionBase("Element is not initialized.");
        XmlElement res = this.getDocument().createElement(this.getField().getPrefix(), this.getField().getLocalName(),
                this.getField().getNamespaceUri());
        XmlElement desc = this.writeNode(res);

        if (this.isArray()) {
            XmlAttribute attr = this.getDocument().createAttribute(this.getOwner().getRdfPrefix(), "resource",
                    this.getOwner().getRdfUri());
            attr.setValue(this.getField().getValue().toString());
            desc.getAttributes().append(attr);
        } else {
            String value = this.valueToString(this.getField().getValue());
            if (StringFormatter.contains(value, "\u0000")) {
                value = StringFormatter.replace(value, "\u0000", StringFormatter.EMPTY);
            }
            desc.setInnerText(value);
        }
        return res;
    }

    @Override
    public void setNode(XmlNode node) {
        if (!matchesNode(node))
            throw new ArgumentException("Wrong format of property");

        XmlNode nd = this.parseNode(node);

        if (nd.hasChildNodes())
            this.setField(new XmpField(node.getPrefix(), node.getLocalName(), node.getNamespaceURI(),
                    XmpValue.to_XmpValue(nd.getInnerText())));
        else if (nd.getAttributes() != null
                && nd.getAttributes().getNamedItem(StringFormatter.concat(new String[]{this.getOwner().getRdfPrefix(), ":",
                        "resource"})) != null) {
            XmlAttribute attr = nd.getAttributes().getNamedItem(StringFormatter.concat(new String[]{
                    this.getOwner().getRdfPrefix(), ":", "resource"}));
            if (attr == null)
                throw new ArgumentException("Wrong format of XmlNode");
            this.setField(new XmpField(node.getPrefix(), node.getLocalName(), node.getNamespaceURI(), XmpValue
                    .to_XmpValue(attr.getValue())));
        } else
            this.setField(new XmpField(node.getPrefix(), node.getLocalName(), node.getNamespaceURI(), XmpValue
                    .to_XmpValue(StringFormatter.EMPTY)));
    }

    @Override
    public boolean matchesNode(XmlNode node) {
        if (node == null)
            return false;
        // Support for structured elements
        else if (this.isValidNode(node)) {
            XmlNode structNode = findChildElement(node.getFirstChild(), StringFormatter.concat(new String[]{
                    this.getOwner().getRdfPrefix(), ":value"}));
            return this.matchesNode(structNode);
        }
        // element with a single text child
        else if (node.getNodeType() == 1 && node.hasChildNodes()
                && node.getFirstChild().getNodeType() == 3)
            return true;
        // or
        else if (node.getNodeType() == 1 && !node.hasChildNodes()
                && node.getAttributes() != null
                && node.getAttributes().getNamedItem(StringFormatter.concat(new String[]{this.getOwner().getRdfPrefix(), ":",
                        "resource"})) != null)
            return true;
        else if (node.getNodeType() == 1
                && StringFormatter.areEqual(node.getInnerXml(), StringFormatter.EMPTY)
                && (node.getAttributes() == null || node.getAttributes().size() == 0))
            return true;
        return false;
    }

    @Override
    public int getNodeKind() {
        return 2;
    }

    @Override
    public boolean isArray() {
        if (this.textOnly)
            return false;
        return XmpSimpleProperty.uriPattern.isMatch(this.getField().getValue().toString());
    }

    @Override
    protected boolean isQualifierAllowed(XmpField qualifier) {
        // the value node takes no qualifiers
        if (StringFormatter.areEqual(this.getField().getName(), this.getOwner().getValueName()))
            return false;
        // list items take only the language qualifier
        else if (StringFormatter.areEqual(this.getField().getName(), this.getOwner().getLangName())
                && !qualifier.equals(XmpField.getLang()))
            return false;
        return true;
    }

    /**
     * If {@code false} next conditions valid:</p> 1. If value matches regular expression for uri -
     * property created as Array <br>
     * 2. Otherwise node created as TextValue property
     * 
     * @return true if array is never treated as array.
     */
    public boolean getTextOnly() {
        return textOnly;
    }

    /**
     * If {@code false} next conditions valid:</p> 1. If value matches regular expression for uri -
     * property created as Array <br>
     * 2. Otherwise node created as TextValue property
     * 
     * @param value
     *            true indicates that array is never treated as array.
     */
    public void setTextOnly(boolean value) {
        this.textOnly = value;
    }

}
