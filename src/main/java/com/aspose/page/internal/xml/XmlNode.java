package com.aspose.page.internal.xml;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.InvalidOperationException;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import java.util.Iterator;

/**
 * A node of an XML document (the .NET XmlNode), built on an org.w3c.dom node. Every DOM node
 * has one wrapper: elements are {@link XmlElement}, attributes {@link XmlAttribute}, the
 * document {@link XmlDocument}, the document type {@link XmlDocumentType}, other nodes
 * {@link XmlBasicNode}. Enumerating a node enumerates its children.
 */
public abstract class XmlNode implements Iterable<XmlNode> {
    private static final String WRAPPER_KEY = XmlNode.class.getName();

    /** The DOM node behind this wrapper. */
    Node node;

    XmlNode(Node node) {
        bind(node);
    }

    final void bind(Node node) {
        this.node = node;
        if (node != null)
            node.setUserData(WRAPPER_KEY, this, null);
    }

    /**
     * Returns the wrapper of a DOM node, creating it on first use.
     */
    @SuppressWarnings("unchecked")
    static <T extends XmlNode> T wrap(Node node) {
        if (node == null)
            return null;
        Object w = node.getUserData(WRAPPER_KEY);
        if (w != null)
            return (T) w;
        switch (node.getNodeType()) {
            case Node.ELEMENT_NODE:
                return (T) new XmlElement(node);
            case Node.ATTRIBUTE_NODE:
                String value = node.getNodeValue();
                return (T) (value != null && value.startsWith("{") && !value.startsWith("{}")
                        ? new MarkupExtension(node) : new XmlAttribute(node));
            case Node.DOCUMENT_NODE:
                return (T) new XmlDocument((Document) node);
            case Node.DOCUMENT_TYPE_NODE:
                return (T) new XmlDocumentType(node);
            default:
                return (T) new XmlBasicNode(node);
        }
    }

    /**
     * Gets the DOM node behind this wrapper.
     */
    public Node getDomNode() {
        return node;
    }

    /**
     * Gets the type of the node: 1 element, 2 attribute, 3 text, 4 CDATA, 5 entity reference,
     * 6 entity, 7 processing instruction, 8 comment, 9 document, 10 document type, 11 document
     * fragment, 12 notation, 17 XML declaration.
     */
    public int getNodeType() {
        return node.getNodeType();
    }

    /**
     * Gets the qualified name of the node.
     */
    public String getName() {
        switch (node.getNodeType()) {
            case Node.TEXT_NODE:
                return "#text";
            case Node.CDATA_SECTION_NODE:
                return "#cdata-section";
            case Node.COMMENT_NODE:
                return "#comment";
            case Node.DOCUMENT_NODE:
                return "#document";
            default:
                return node.getNodeName();
        }
    }

    /**
     * Gets the name of the node without its prefix.
     */
    public String getLocalName() {
        String local = node.getLocalName();
        if (local != null)
            return local;
        String name = getName();
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }

    /**
     * Gets the namespace prefix, or an empty string.
     */
    public String getPrefix() {
        String prefix = node.getPrefix();
        return prefix == null ? "" : prefix;
    }

    public void setPrefix(String prefix) {
        node.setPrefix(prefix == null || prefix.length() == 0 ? null : prefix);
    }

    /**
     * Gets the namespace URI, or an empty string.
     */
    public String getNamespaceURI() {
        String uri = node.getNamespaceURI();
        return uri == null ? "" : uri;
    }

    /**
     * Gets the value of an attribute, text, comment or similar node; {@code null} for elements
     * and documents.
     */
    public String getValue() {
        return node.getNodeValue();
    }

    public void setValue(String value) {
        if (node.getNodeType() == Node.ELEMENT_NODE || node.getNodeType() == Node.DOCUMENT_NODE)
            throw new InvalidOperationException("Cannot set a value on node type '" + getName() + "'.");
        node.setNodeValue(value);
    }

    /**
     * Gets the concatenated text of the node and its descendants.
     */
    public String getInnerText() {
        String text = node.getTextContent();
        return text == null ? "" : text;
    }

    /**
     * Replaces the children of the node with a text node holding the value.
     */
    public void setInnerText(String value) {
        node.setTextContent(value);
    }

    /**
     * Gets the markup of the children of the node.
     */
    public String getInnerXml() {
        StringBuilder sb = new StringBuilder();
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
            sb.append(XmlDocument.serialize(c));
        return sb.toString();
    }

    /**
     * Gets the markup of the node and its children.
     */
    public String getOuterXml() {
        return XmlDocument.serialize(node);
    }

    /**
     * Gets the document that holds the node.
     */
    public XmlDocument getOwnerDocument() {
        return node.getNodeType() == Node.DOCUMENT_NODE ? null : XmlNode.<XmlDocument>wrap(node.getOwnerDocument());
    }

    XmlDocument document() {
        return node.getNodeType() == Node.DOCUMENT_NODE ? (XmlDocument) this : getOwnerDocument();
    }

    public <T extends XmlNode> T getParentNode() {
        if (node.getNodeType() == Node.ATTRIBUTE_NODE)
            return null;
        return wrap(node.getParentNode());
    }

    public <T extends XmlNode> T getFirstChild() {
        return wrap(node.getFirstChild());
    }

    public <T extends XmlNode> T getLastChild() {
        return wrap(node.getLastChild());
    }

    public <T extends XmlNode> T getNextSibling() {
        return wrap(node.getNextSibling());
    }

    public <T extends XmlNode> T getPreviousSibling() {
        return wrap(node.getPreviousSibling());
    }

    public boolean hasChildNodes() {
        return node.hasChildNodes();
    }

    /**
     * Returns the first child element of the qualified name, or {@code null}.
     */
    public <T extends XmlNode> T getChild(String name) {
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
            if (c.getNodeType() == Node.ELEMENT_NODE && c.getNodeName().equals(name))
                return wrap(c);
        return null;
    }

    /**
     * Gets the children of the node.
     */
    public XmlNodeList getChildNodes() {
        return new XmlNodeList(node.getChildNodes());
    }

    @Override
    public Iterator<XmlNode> iterator() {
        return getChildNodes().iterator();
    }

    /**
     * Gets the attributes of an element; {@code null} for other nodes.
     */
    public XmlAttributeCollection getAttributes() {
        return node.getNodeType() == Node.ELEMENT_NODE ? new XmlAttributeCollection((Element) node) : null;
    }

    /**
     * Returns the value of the attribute, or an empty string when the element has none.
     */
    public String getAttribute(String name) {
        return node.getNodeType() == Node.ELEMENT_NODE ? ((Element) node).getAttribute(name) : "";
    }

    /**
     * Returns the value of the attribute with the local name and namespace, or an empty string.
     */
    public String getAttribute(String localName, String namespaceUri) {
        if (node.getNodeType() != Node.ELEMENT_NODE)
            return "";
        Attr a = ((Element) node).getAttributeNodeNS(emptyToNull(namespaceUri), localName);
        return a == null ? "" : a.getValue();
    }

    public boolean hasAttribute(String name) {
        return node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).hasAttribute(name);
    }

    /**
     * Sets the value of the attribute, creating it when needed.
     */
    public void setAttribute(String name, String value) {
        Element e = element();
        Attr a = e.getAttributeNode(name);
        if (a != null) {
            a.setValue(value);
            return;
        }
        XmlAttribute attr = document().createAttribute(name);
        attr.setValue(value);
        XmlDocument.attach(e, (Attr) attr.node);
    }

    /**
     * Sets the value of the attribute with the local name and namespace, creating it when needed.
     */
    public String setAttribute(String localName, String namespaceUri, String value) {
        Element e = element();
        Attr a = e.getAttributeNodeNS(emptyToNull(namespaceUri), localName);
        if (a == null) {
            XmlAttribute attr = document().createAttribute(localName, namespaceUri);
            XmlDocument.attach(e, (Attr) attr.node);
            a = (Attr) attr.node;
        }
        a.setValue(value);
        return value;
    }

    public void removeAttribute(String name) {
        element().removeAttribute(name);
    }

    private Element element() {
        if (node.getNodeType() != Node.ELEMENT_NODE)
            throw new InvalidOperationException("The node is not an element.");
        return (Element) node;
    }

    /**
     * Adds the node at the end of the children of this node.
     * @return The node added.
     */
    public <T extends XmlNode> T appendChild(T child) {
        if (child instanceof XmlDeclaration) {
            ((XmlDeclaration) child).attach(document());
            return child;
        }
        node.appendChild(adopt(child));
        return child;
    }

    /**
     * Adds the node at the start of the children of this node.
     * @return The node added.
     */
    public <T extends XmlNode> T prependChild(T child) {
        node.insertBefore(adopt(child), node.getFirstChild());
        return child;
    }

    public <T extends XmlNode> T insertBefore(T child, XmlNode refChild) {
        node.insertBefore(adopt(child), refChild == null ? null : refChild.node);
        return child;
    }

    public <T extends XmlNode> T insertAfter(T child, XmlNode refChild) {
        node.insertBefore(adopt(child), refChild == null ? node.getFirstChild() : refChild.node.getNextSibling());
        return child;
    }

    public <T extends XmlNode> T removeChild(T child) {
        node.removeChild(child.node);
        return child;
    }

    public <T extends XmlNode> T replaceChild(XmlNode newChild, T oldChild) {
        node.replaceChild(adopt(newChild), oldChild.node);
        return oldChild;
    }

    public void removeAll() {
        while (node.getFirstChild() != null)
            node.removeChild(node.getFirstChild());
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            NamedNodeMap attrs = node.getAttributes();
            while (attrs.getLength() > 0)
                ((Element) node).removeAttributeNode((Attr) attrs.item(0));
        }
    }

    private Node adopt(XmlNode child) {
        Document doc = node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
        if (child.node.getOwnerDocument() != doc)
            throw new ArgumentException("The node to be inserted is from a different document context.");
        return child.node;
    }

    /**
     * Creates a deep or shallow copy of the node, belonging to the same document.
     */
    public <T extends XmlNode> T cloneNode(boolean deep) {
        return wrap(node.cloneNode(deep));
    }

    /**
     * Creates an element in the document of this node.
     */
    public XmlElement createElement(String name) {
        return document().createElement(name);
    }

    public XmlElement createElement(String qualifiedName, String namespaceUri) {
        return document().createElement(qualifiedName, namespaceUri);
    }

    /**
     * Looks up the namespace declared for the prefix in scope of this node.
     * @return The namespace URI, or an empty string when the prefix is not declared.
     */
    public String getNamespaceOfPrefix(String prefix) {
        if (prefix == null)
            prefix = "";
        if ("xml".equals(prefix))
            return "http://www.w3.org/XML/1998/namespace";
        if ("xmlns".equals(prefix))
            return "http://www.w3.org/2000/xmlns/";
        Node n = node.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) node).getOwnerElement() : node;
        for (; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode()) {
            Element e = (Element) n;
            String attr = prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix;
            if (e.hasAttribute(attr))
                return e.getAttribute(attr);
            if (prefix.equals(e.getPrefix() == null ? "" : e.getPrefix()) && e.getNamespaceURI() != null)
                return e.getNamespaceURI();
        }
        return "";
    }

    /**
     * Selects the nodes that match the XPath expression.
     */
    public XmlNodeList selectNodes(String xpath) {
        return selectNodes(xpath, null);
    }

    /**
     * Selects the nodes that match the XPath expression, resolving prefixes through the manager.
     */
    public XmlNodeList selectNodes(String xpath, XmlNamespaceManager nsmgr) {
        try {
            XPath path = XPathFactory.newInstance().newXPath();
            if (nsmgr != null)
                path.setNamespaceContext(nsmgr);
            return new XmlNodeList((NodeList) path.evaluate(xpath, node, XPathConstants.NODESET));
        } catch (XPathExpressionException e) {
            throw new XmlException("'" + xpath + "' has an invalid token.", e);
        }
    }

    /**
     * Selects the first node that matches the XPath expression, or {@code null}.
     */
    public <T extends XmlNode> T selectSingleNode(String xpath) {
        return selectSingleNode(xpath, null);
    }

    public <T extends XmlNode> T selectSingleNode(String xpath, XmlNamespaceManager nsmgr) {
        XmlNodeList list = selectNodes(xpath, nsmgr);
        return list.getCount() == 0 ? null : XmlNode.<T>wrap(list.nodes.item(0));
    }

    static String emptyToNull(String s) {
        return s == null || s.length() == 0 ? null : s;
    }

    @Override
    public String toString() {
        return getName();
    }
}
