/*
 * Keeps the root of an XMP metadata tree: a name-unique list of top-level property nodes, a
 * prefix-to-URI map, and the RDF prefix and URI. setNode resets that state, reads namespace
 * declarations and properties from an xmpmeta or RDF element, and turns them into child nodes. It
 * uses the resolver chain from getNodeTypes and the registry kept by registerPrefix. getNode and
 * toXmpPacket write the tree back out in two different layouts. getField rebuilds the root's own
 * field value from the current children each time it is called, under the same lock that guards
 * child edits and prefix registration.
 */
package com.aspose.eps.xmp;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.xml.XmlAttribute;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.xml.XmlNamespaceManager;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Root element of XMP Metadata
 */
class XmpRdfRoot extends XmpContainerNode implements XmpPacket {
    /** maps prefixes to namespace uris */
    private java.util.HashMap<String, String> namespaces;

    /** Prefix of rdf namespace */
    private String prefix;

    /** Namespace uri of rdf namespace */
    private String rdfNamespaceUri = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

    /**
     * Resolver chain, built on first call to getNodeTypes and then reused.
     */
    private NodeResolver handlerChain;

    /**
     * Namespace manager, built on first call to getNamespaceMeta; registerPrefix adds every
     * accepted pair to it.
     */
    private XmlNamespaceManager namespaceContext = null;

    /**
     * Создает экземпляр класса XmpRdfRoot
     * 
     * @param document
     */
    public XmpRdfRoot(XmlNode node, XmpDocument document) {
        // The root passes no owner registry (null) and is marked immutable.
        super(node, null, document, true);

    }

    /**
     * Create instance of XmpRdfRoot object.
     * 
     * @param document
     */
    public XmpRdfRoot(XmpDocument document) {
        // The root is its own registry, so it passes a null owner and is marked immutable;
        // rdfNamespaceUri keeps its field initialiser.
        super(null, document, true);
        this.namespaces = new HashMap<String, String>();
        this.prefix = "rdf";
    }

    /**
     * Single-Description layout: every registered prefix becomes an xmlns declaration on the RDF
     * element, and every child, whatever its prefix, goes into one Description whose about is
     * empty.
     */
    @Override
    public XmlNode getNode() {
        XmlElement res = this.getDocument().createElement("x", "xmpmeta", "adobe:ns:meta/");

        XmlElement rdf = this.getDocument().createElement(this.getRdfPrefix(), "RDF", this.getRdfUri());
        res.appendChild(rdf);
        for (Map.Entry<String, String> pair : this.namespaces.entrySet()) {
            XmlAttribute attr = this.getDocument().createAttribute(
                    StringFormatter.concat(new String[]{"xmlns", ":", pair.getKey()}));
            attr.setValue(pair.getValue().toString());
            rdf.getAttributes().append(attr);
        }
        XmlElement desc = this.getDocument().createElement(this.getRdfPrefix(), "Description",
                this.getRdfUri());
        XmlAttribute da = this.getDocument().createAttribute(this.getRdfPrefix(), "about",
                this.getRdfUri());
        da.setValue(StringFormatter.EMPTY);
        desc.getAttributes().append(da);
        rdf.appendChild(desc);
        // Children are written in list order, each through its own getNode.
        for (XmpNode nd : this) {
            desc.appendChild(nd.getNode());
        }
        return res;
    }

    /**
     * Returns the child nodes with the given prefix
     * 
     * @param prefix
     * @return {@link com.aspose.page.internal.collections.ObjectList}
     */
    private com.aspose.page.internal.collections.ObjectList<XmpNode> getChildrenByPrefix(String prefix) {
        ObjectList<XmpNode> list = new ObjectList<XmpNode>();
        for (XmpNode node : this) {
            if (StringFormatter.areEqual(node.getField().getPrefix().toString(), prefix)) {
                list.add(node);
            }
        }
        return list;
    }

    /**
     * Write current XmpPacket to xml
     * 
     * @return {@link com.aspose.page.internal.xml.XmlNode}
     */
    public final XmlNode toXmpPacket() {
        // Packet layout: one Description per registered non-rdf prefix, each declaring that one
        // namespace and holding only the children with that prefix.
        XmlElement res = this.getDocument().createElement("x", "xmpmeta", "adobe:ns:meta/");
        XmlAttribute tk = this.getDocument().createAttribute("x", "xmptk", "adobe:ns:meta/");
        tk.setValue(
                "Adobe XMP Core 4.2.1-c041 52.342996, 2008/05/07-20:48:00        ");
        res.getAttributes().append(tk);
        XmlElement rdf = this.getDocument().createElement(this.getRdfPrefix(), "RDF", this.getRdfUri());

        res.appendChild(rdf);

        // Counts the Descriptions created, so the fallback below runs only when no non-rdf prefix
        // is registered.
        int count = 0;
        XmlElement desc = null;
        // Description order follows HashMap iteration over the prefixes, so it is not fixed.
        for (Map.Entry<String, String> pair : this.namespaces.entrySet()) {
            // An rdf entry only adds its declaration to the RDF element and produces no
            // Description.
            if ("rdf".equals(pair.getKey())) {
                rdf.setAttribute("xmlns:rdf", pair.getValue());
                continue;
            }
            desc = this.getDocument().createElement(this.getRdfPrefix(), "Description", this.getRdfUri());
            XmlAttribute da = this.getDocument().createAttribute(this.getRdfPrefix(), "about",
                    this.getRdfUri());
            da.setValue(StringFormatter.EMPTY);
            desc.getAttributes().append(da);
            desc.setAttribute(StringFormatter.concat(new String[]{"xmlns:", pair.getKey()}), pair.getValue());
            for (XmpNode nd : this) {
                // The textOnly flag keeps a dc:description simple property from being written as
                // an rdf:resource reference even when its text matches the URI pattern.
                if (StringFormatter.areEqual(nd.getField().getPrefix(), pair.getKey())) {
                    if ("description".equals(nd.getField().getLocalName())
                            && "dc".equals(nd.getField().getPrefix())
                            && nd instanceof XmpSimpleProperty) {
                        ((XmpSimpleProperty) nd).setTextOnly(true);
                    }
                    desc.appendChild(nd.getNode());
                }
            }
            rdf.appendChild(desc);
            count++;
        }
        // Fallback when the map holds no prefixes or only rdf: one Description with only the
        // children whose prefix is empty; prefixed children are not written in this case.
        if (count == 0) {
            desc = this.getDocument().createElement(this.getRdfPrefix(), "Description", this.getRdfUri());
            XmlAttribute da = this.getDocument().createAttribute(this.getRdfPrefix(), "about",
                    this.getRdfUri());
            da.setValue(StringFormatter.EMPTY);
            desc.getAttributes().append(da);
            for (XmpNode nd : this) {
                if (StringFormatter.areEqual(nd.getField().getPrefix(),
                        StringFormatter.EMPTY)) {
                    desc.appendChild(nd.getNode());
                }
            }
            rdf.appendChild(desc);
        }
        return res;
    }

    @Override
    public void setNode(XmlNode node) {
        // State is reset before matchesNode, which compares the node against rdfNamespaceUri, so
        // the check always uses the default RDF URI rather than one left over from an earlier
        // parse.
        this.namespaces = new HashMap<String, String>();
        this.prefix = "rdf";
        this.rdfNamespaceUri = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
        if (!this.matchesNode(node))
            throw new ArgumentException("Wrong format of the node.");
        // step into the RDF element of the xmpmeta wrapper
        if ("xmpmeta".equals(node.getLocalName()))
            node = node.getFirstChild();
        // The RDF element's own prefix becomes the rdf prefix, and its URI is resolved from that
        // prefix on the node; a document that uses another prefix for RDF keeps it.
        this.prefix = node.getPrefix();
        this.rdfNamespaceUri = node.getNamespaceOfPrefix(this.getRdfPrefix());

        // processing namespaces
        for (XmlAttribute atr : (Iterable<XmlAttribute>) node.getAttributes()) {
            // Attributes in the xmlns prefix on the RDF element are namespace declarations and go
            // through registerPrefix, which ignores prefixes that are already registered.
            if ("xmlns".equals(atr.getPrefix())) {
                this.registerPrefix(atr.getLocalName(), atr.getValue());
            }
        }

        for (XmlNode element : (Iterable<XmlNode>) node.getChildNodes()) {
            // Children without an attribute collection, such as whitespace text, are skipped.
            if (element.getAttributes() == null)
                continue;
            for (XmlAttribute atr : (Iterable<XmlAttribute>) element.getAttributes()) {
                if ("xmlns".equals(atr.getPrefix()))
                    this.registerPrefix(atr.getLocalName(), atr.getValue());
                else if (!"about".equals(atr.getLocalName())) {
                    String prefix = atr.getPrefix();
                    if (StringFormatter.areEqual(atr.getPrefix(),
                            StringFormatter.EMPTY)) {
                        // An unprefixed attribute takes its element's prefix, so dc:x="1" and
                        // x="1" on a dc:Description both become dc:x.
                        prefix = element.getPrefix();
                    }
                    // An attribute property is created only when no child has that name yet, so
                    // the first occurrence wins.
                    if (getNodeByName(StringFormatter.concat(new String[]{prefix,
                            ":", atr.getLocalName()})) == null) {
                        XmpNode nd = createNodeFromField(new XmpField(prefix, atr.getLocalName(),
                                element.getNamespaceOfPrefix(prefix), XmpValue
                                        .to_XmpValue(atr.getValue())), this, this.getDocument());
                        if (nd != null)
                            this.addNode(nd);
                    }
                }
            }
            // Child elements are resolved through the node chain; a later element with an existing
            // name replaces the earlier node in place, because acceptsChild rejects it and addNode
            // then swaps it in at its index.
            for (XmlNode el : (Iterable<XmlNode>) element.getChildNodes()) {
                XmpNode nd = createNode(el, this, this.getDocument());
                if (nd != null)
                    this.addNode(nd);
            }
        }
    }

    @Override
    public boolean matchesNode(XmlNode node) {
        // Node type 1 is an element; anything else is rejected.
        if (node == null || node.getNodeType() != 1)
            return false;
        // Matches either a bare RDF element whose prefix resolves to the current RDF URI, or an
        // xmpmeta element in the meta namespace whose first child is such an RDF element.
        return ("RDF".equals(node.getLocalName())
                && StringFormatter.areEqual(node.getNamespaceOfPrefix(node.getPrefix()), this.getRdfUri())
                || "xmpmeta".equals(node.getLocalName())
                && "adobe:ns:meta/".equals(node.getNamespaceOfPrefix(node.getPrefix()))
                && node.hasChildNodes()
                && "RDF".equals(node.getFirstChild().getLocalName()) && StringFormatter.areEqual(node
                .getFirstChild().getNamespaceOfPrefix(node.getFirstChild().getPrefix()), this.getRdfUri()));
    }

    @Override
    public int getNodeKind() {
        // The root kind is 3, distinct from the 2 returned by XmpSimpleProperty and the 0 returned
        // by XmpStructure.
        return 3;
    }

    @Override
    public void registerPrefix(String prefix, String namespaceUri) {
        // The URI is checked before the prefix, so a call with both missing reports namespaceURI.
        synchronized (super.getLock()) {
            // checking arguments
            if (namespaceUri == null || StringFormatter.areEqual(namespaceUri,
                    StringFormatter.EMPTY))
                throw new ArgumentNullException("namespaceURI");
            else if (prefix == null || StringFormatter.areEqual(prefix,
                    StringFormatter.EMPTY))
                throw new ArgumentNullException("prefix");
            // A prefix that is already registered is ignored silently, and its first URI is kept
            // even when the new one differs.
            if (this.namespaces.containsKey(prefix))
                return;
            // validate prefix and namespace
            try {
                // Validation builds a throwaway element with the pair; a RootException from it
                // becomes an ArgumentException, and the pair then enters neither the map nor the
                // namespace manager.
                this.getDocument().createElement(prefix, "test", namespaceUri);
            } catch (RootException ex) {
                throw new ArgumentException("prefix or namespace have incorrect format.");
            }

            // The pair is stored both in the local map, used for writing, and in the namespace
            // manager.
            this.namespaces.put(prefix, namespaceUri);
            this.getNamespaceMeta().addNamespace(prefix, namespaceUri);

        }
    }

    @Override
    public void registerNamespace(String namespace, String prefix, String suggested) {

    }

    @Override
    public String getPrefix2(String namespaceUri) {
        // Looks its argument up as a key of the prefix map through lookupNamespace; the result is
        // null when no such key is registered.
        return this.lookupNamespace(namespaceUri, false);
    }

    /**
     * Returns the namespace URI registered for the prefix.
     * 
     * @param prefix
     *            The prefix whose namespace URI you wish to find.
     * @param atomizedName
     *            not used.
     * @return The namespace URI to which the prefix maps or a null if there is no mapped namespace.
     */
    final String lookupNamespace(String prefix, boolean atomizedName) {
        // containsKey guards get, so an unknown prefix yields null.
        if (this.namespaces.containsKey(prefix))
            return this.namespaces.get(prefix);

        return null;
    }

    @Override
    public String getNamespaceUri(String prefix) {

        return this.lookupNamespace(prefix, false);
    }

    /**
     * @return Returns a new XmlNamespaceManager for the data object.
     */
    private XmlNamespaceManager createNamespaceContext() {
        // The manager shares the document's name table.
        return new XmlNamespaceManager(this.getDocument().getNameTable());
    }

    /**
     * Returns the namespace manager, creating it on first use.
     * 
     * @return {@link com.aspose.page.internal.xml.XmlNamespaceManager}
     */
    @Override
    public final XmlNamespaceManager getNamespaceMeta() {
        if (this.namespaceContext == null) {
            this.namespaceContext = this.createNamespaceContext();
        }
        return this.namespaceContext;
    }

    @Override
    public String getRdfPrefix() {
        return this.prefix;
    }

    @Override
    public String getRdfUri() {
        return this.rdfNamespaceUri;
    }

    /**
     * Return list of supported node types
     * 
     * @return
     */
    @Override
    public NodeResolver getNodeTypes() {
        if (this.handlerChain == null) {
            // Links matchers with setNext in the order simple property, array, structure, each
            // holding a prototype node owned by this root.
            this.handlerChain = new ChainedNodeMatcher(new XmpSimpleProperty(this,
                    this.getDocument())).setNext(new ChainedNodeMatcher(new XmpArray(this,
                    this.getDocument())).setNext(new ChainedNodeMatcher(new XmpStructure(this,
                    this.getDocument()))));
        }
        return this.handlerChain;
    }

    @Override
    public String getValueName() {
        // Each name accessor joins the current RDF prefix to a fixed local name; with the default
        // prefix this gives rdf:value.
        return StringFormatter.format("{0}:{1}", new Object[]{this.getRdfPrefix(), "value"});
    }

    @Override
    public String getLangName() {
        return StringFormatter.format("{0}:{1}", new Object[]{this.getRdfPrefix(), "li"});
    }

    @Override
    public String getDescriptionName() {
        // Yields rdf:Seq with the default prefix.
        return StringFormatter.format("{0}:{1}", new Object[]{this.getRdfPrefix(), "Seq"});
    }

    @Override
    public String getTitleName() {
        // Yields rdf:Bag with the default prefix.
        return StringFormatter.format("{0}:{1}", new Object[]{this.getRdfPrefix(), "Bag"});
    }

    @Override
    public String getCreatorName() {
        // Yields rdf:Alt with the default prefix.
        return StringFormatter.format("{0}:{1}", new Object[]{this.getRdfPrefix(), "Alt"});
    }

    @Override
    public String getLangAttr() {
        // Yields rdf:Description with the default prefix; XmpStructure uses this name to find a
        // nested Description.
        return StringFormatter.format("{0}:{1}", new Object[]{this.getRdfPrefix(), "Description"});
    }

    @Override
    public String getResourceAttr() {
        // Yields rdf:parseType with the default prefix.
        return StringFormatter.format("{0}:{1}", new Object[]{this.getRdfPrefix(), "parseType"});
    }

    @Override
    public String getAboutAttr() {
        // Yields rdf:resource with the default prefix.
        return StringFormatter.format("{0}:{1}", new Object[]{this.getRdfPrefix(), "resource"});
    }

    @Override
    public XmpField getField() {
        synchronized (super.getLock()) {
            // The array is sized from size() inside the lock, so the loop fills exactly that many
            // slots; with children dc:a and xmp:b it holds two entries in that order.
            Map.Entry[] value = (Map.Entry[]) SystemArray.unwrap(SystemArray.createInstance(
                    CastHelper.typeOf(Map.Entry.class), this.size()));
            int i = 0;
            for (XmpNode node : this) {
                XmpField field = node.getField();
                value[i++] = new AbstractMap.SimpleEntry<String, XmpValue>(field.getName(), field.getValue());
            }
            // Stores a field that keeps the current field's other parts but takes the rebuilt
            // value, then returns it.
            this.setField(new XmpField(super.getField(), new XmpValue(value)));
            return super.getField();
        }
    }

    @Override
    public XmpNode getNodeByName(String name) {
        // Linear search by full prefixed name that returns the first match, or null.
        for (XmpNode node : this) {
            if (StringFormatter.areEqual(node.getField().getName(), name))
                return node;
        }
        return null;
    }

    @Override
    protected boolean acceptsChild(XmpNode node) {
        if (!super.acceptsChild(node))
            return false;
        // Rejects a second child with an existing name, which makes addNode replace the existing
        // child instead of appending.
        return this.getNodeByName(node.getField().getName()) == null;
    }

}
