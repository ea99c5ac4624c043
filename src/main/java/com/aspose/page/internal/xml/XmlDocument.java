package com.aspose.page.internal.xml;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.runtime.ArgumentNullException;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * An XML document (the .NET XmlDocument), built on org.w3c.dom. Loading drops the whitespace
 * between elements unless whitespace is preserved, and never fetches external DTDs or entities
 * unless a resolver is set.
 */
public class XmlDocument extends XmlElement {
    private static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";
    private static final String XML_URI = "http://www.w3.org/XML/1998/namespace";

    private XmlResolver resolver;
    private boolean preserveWhitespace;
    /** The declaration added to the document, written when it is saved. */
    XmlDeclaration declaration;

    /**
     * Creates an empty document.
     */
    public XmlDocument() {
        super(null);
        bind(newBuilder(false, null).newDocument());
    }

    XmlDocument(Document document) {
        super(document);
    }

    private Document doc() {
        return (Document) node;
    }

    /**
     * Sets the resolver used to fetch external resources; {@code null} fetches nothing.
     */
    public void setResolver(XmlResolver resolver) {
        this.resolver = resolver;
    }

    public boolean getPreserveWhitespace() {
        return preserveWhitespace;
    }

    public void setPreserveWhitespace(boolean value) {
        preserveWhitespace = value;
    }

    /**
     * Gets the table of names of the document; namespace managers are built on it.
     */
    public Object getNameTable() {
        return this;
    }

    /**
     * Gets the root element, or {@code null}.
     */
    public XmlElement getDocumentElement() {
        return wrap(doc().getDocumentElement());
    }

    /**
     * Replaces the root element of the document.
     */
    public void setRoot(XmlNode root) {
        Element old = doc().getDocumentElement();
        if (old != null)
            doc().replaceChild(root.node, old);
        else
            doc().appendChild(root.node);
    }

    /**
     * Gets the document type declaration, or {@code null}.
     */
    public XmlDocumentType getDocumentType() {
        return wrap(doc().getDoctype());
    }

    /**
     * Creates an element without a namespace.
     */
    @Override
    public XmlElement createElement(String name) {
        return createElement(name, "");
    }

    /**
     * Creates an element of the qualified name in the namespace.
     */
    @Override
    public XmlElement createElement(String qualifiedName, String namespaceUri) {
        String ns = emptyToNull(namespaceUri);
        Node e = ns == null && qualifiedName.indexOf(':') >= 0
                ? doc().createElement(qualifiedName) : doc().createElementNS(ns, qualifiedName);
        return wrap(e);
    }

    /**
     * Creates an element of the prefix and local name in the namespace.
     */
    public XmlElement createElement(String prefix, String localName, String namespaceUri) {
        return createElement(prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName, namespaceUri);
    }

    /**
     * Creates an attribute; the xmlns and xml prefixes get their reserved namespaces.
     */
    public XmlAttribute createAttribute(String name) {
        String ns = null;
        if (name.equals("xmlns") || name.startsWith("xmlns:"))
            ns = XMLNS_URI;
        else if (name.startsWith("xml:"))
            ns = XML_URI;
        return createAttribute(name, ns);
    }

    public XmlAttribute createAttribute(String qualifiedName, String namespaceUri) {
        String ns = emptyToNull(namespaceUri);
        Node a = ns == null && qualifiedName.indexOf(':') >= 0
                ? doc().createAttribute(qualifiedName) : doc().createAttributeNS(ns, qualifiedName);
        return wrap(a);
    }

    public XmlAttribute createAttribute(String prefix, String localName, String namespaceUri) {
        return createAttribute(prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName, namespaceUri);
    }

    public XmlBasicNode createTextNode(String text) {
        return wrap(doc().createTextNode(text));
    }

    public XmlBasicNode createComment(String text) {
        return wrap(doc().createComment(text));
    }

    public XmlBasicNode createCDataSection(String text) {
        return wrap(doc().createCDATASection(text));
    }

    /**
     * Creates the XML declaration; append it to the document to have it written on saving.
     */
    public XmlDeclaration createXmlDeclaration(String version, String encoding, String standalone) {
        return new XmlDeclaration(doc().createTextNode(""), version, encoding, standalone);
    }

    /**
     * Adds an attribute to the element, namespace-aware or not as the attribute was created.
     * @return The attribute replaced, or {@code null}.
     */
    static Attr attach(Element element, Attr attr) {
        return attr.getLocalName() == null ? element.setAttributeNode(attr) : element.setAttributeNodeNS(attr);
    }

    /**
     * Loads the document from the stream, replacing the current content.
     */
    public void load(BaseStream stream) {
        if (stream == null)
            throw new ArgumentNullException("inStream");
        load(new InputSource(stream.asInputStream()), false);
    }

    /**
     * Loads the document from a Java input stream.
     */
    public void load(InputStream stream) {
        if (stream == null)
            throw new ArgumentNullException("inStream");
        load(new InputSource(stream), false);
    }

    /**
     * Loads the document from the string.
     */
    public void loadXml(String xml) {
        load(new InputSource(new StringReader(xml)), false);
    }

    /**
     * Loads the document from the reader, with the reader's settings.
     */
    public void loadReader(XmlStreamReader reader) {
        XmlReaderSettings settings = reader.getSettings();
        XmlResolver saved = resolver;
        if (settings != null)
            resolver = settings.getXmlResolver();
        try {
            load(new InputSource(reader.getStream().asInputStream()), settings != null && settings.getProhibitDtd());
        } finally {
            resolver = saved;
        }
    }

    private DocumentBuilder newBuilder(boolean prohibitDtd, final XmlResolver resolver) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(true);
            f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            if (prohibitDtd)
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            if (resolver == null) {
                f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                f.setFeature("http://xml.org/sax/features/external-general-entities", false);
                f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            DocumentBuilder b = f.newDocumentBuilder();
            b.setEntityResolver((publicId, systemId) -> {
                InputStream in = resolver == null ? null : resolver.resolve(publicId, systemId);
                return new InputSource(in != null ? in : new ByteArrayInputStream(new byte[0]));
            });
            b.setErrorHandler(null);
            return b;
        } catch (ParserConfigurationException e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    private void load(InputSource source, boolean prohibitDtd) {
        Document parsed;
        try {
            parsed = newBuilder(prohibitDtd, resolver).parse(source);
        } catch (SAXException e) {
            throw new XmlException(e.getMessage(), e);
        } catch (java.io.IOException e) {
            throw new XmlException(e.getMessage(), e);
        }
        if (!preserveWhitespace)
            stripWhitespace(parsed.getDocumentElement(), false);
        declaration = null;
        if (parsed.getXmlVersion() != null && parsed.getXmlEncoding() != null)
            declaration = new XmlDeclaration(parsed.createTextNode(""), parsed.getXmlVersion(), parsed.getXmlEncoding(),
                    parsed.getXmlStandalone() ? "yes" : null);
        bind(parsed);
    }

    /**
     * Removes the text nodes that hold only whitespace, except under xml:space="preserve".
     */
    private static void stripWhitespace(Node n, boolean preserve) {
        if (n == null)
            return;
        if (n.getNodeType() == Node.ELEMENT_NODE) {
            String space = ((Element) n).getAttributeNS(XML_URI, "space");
            if ("preserve".equals(space))
                preserve = true;
            else if ("default".equals(space))
                preserve = false;
        }
        Node c = n.getFirstChild();
        while (c != null) {
            Node next = c.getNextSibling();
            if (c.getNodeType() == Node.TEXT_NODE && !preserve && c.getNodeValue().trim().length() == 0)
                n.removeChild(c);
            else if (c.getNodeType() == Node.ELEMENT_NODE)
                stripWhitespace(c, preserve);
            c = next;
        }
    }

    /**
     * Saves the document to the stream, with its declaration when one was added.
     */
    public void save(BaseStream stream) {
        if (stream == null)
            throw new ArgumentNullException("outStream");
        String encoding = declaration != null && declaration.getEncoding().length() > 0 ? declaration.getEncoding() : "UTF-8";
        try {
            java.io.OutputStream out = stream.asOutputStream();
            if (declaration != null) {
                // Written by hand: the transformer would add standalone="no" to a declaration
                // that has no standalone value.
                String decl = "<?xml version=\"" + declaration.getVersion() + "\""
                        + (declaration.getEncoding().length() > 0 ? " encoding=\"" + declaration.getEncoding() + "\"" : "")
                        + (declaration.getStandalone().length() > 0 ? " standalone=\"" + declaration.getStandalone() + "\"" : "")
                        + "?>";
                out.write(decl.getBytes(java.nio.charset.Charset.forName(encoding)));
            }
            Transformer t = newTransformer(true);
            t.setOutputProperty(OutputKeys.ENCODING, encoding);
            t.transform(new DOMSource(node), new StreamResult(out));
            out.flush();
        } catch (TransformerException e) {
            throw new XmlException(e.getMessage(), e);
        } catch (java.io.IOException e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    private static Transformer newTransformer(boolean omitDeclaration) throws TransformerException {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, omitDeclaration ? "yes" : "no");
        return t;
    }

    /**
     * Writes the markup of a node.
     */
    static String serialize(Node n) {
        try {
            if (n.getNodeType() == Node.ATTRIBUTE_NODE)
                return n.getNodeName() + "=\"" + n.getNodeValue().replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\"";
            StringWriter sw = new StringWriter();
            newTransformer(true).transform(new DOMSource(n), new StreamResult(sw));
            return sw.toString();
        } catch (TransformerException e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    @Override
    public String getName() {
        return "#document";
    }
}
