package com.aspose.eps.xmp;

import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.xml.XmlNode;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The properties of an XMP packet by qualified name (prefix:name), kept in the packet's node tree
 * so that they can be written back.
 */
class XmpDataCollection {

    private static final String RDF_URI = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

    private final XmpDocument document = new XmpDocument();
    private final XmpRdfRoot root;

    /** Creates an empty packet. */
    XmpDataCollection() {
        root = new XmpRdfRoot(document);
        root.registerPrefix("rdf", RDF_URI);
    }

    /** Reads the packet from the stream: an x:xmpmeta or rdf:RDF document. */
    XmpDataCollection(BaseStream xmpStream) {
        document.load(xmpStream);
        root = new XmpRdfRoot(findRdf(document.getDocumentElement()), document);
    }

    /** The x:xmpmeta or rdf:RDF element at or below the element. */
    private static XmlNode findRdf(XmlNode element) {
        if ("xmpmeta".equals(element.getLocalName()) || "RDF".equals(element.getLocalName())) {
            return element;
        }
        for (XmlNode child : element) {
            XmlNode found = child.getNodeType() == 1 ? findRdf(child) : null;
            if (found != null) {
                return found;
            }
        }
        return element;
    }

    /** The root node of the packet. */
    XmpRdfRoot getRoot() {
        return root;
    }

    void registerNamespaceURI(String prefix, String namespaceURI) {
        root.registerPrefix(prefix, namespaceURI);
    }

    /** Registers the namespace under the explicit prefix when one is given, else the prefix. */
    void registerNamespaceURI(String prefix, String namespaceURI, String explicitPrefix) {
        root.registerPrefix(explicitPrefix != null ? explicitPrefix : prefix, namespaceURI);
    }

    String getNamespaceURIByPrefix(String prefix) {
        return root.getNamespaceUri(prefix);
    }

    String getPrefixByNamespaceURI(String namespaceURI) {
        return root.getNamespaceMeta().lookupPrefix(namespaceURI);
    }

    XmpValue get(Object key) {
        XmpNode node = root.getNodeByName(String.valueOf(key));
        return node == null ? null : node.getField().getValue();
    }

    /** Sets the property; its prefix must be registered. Returns the value it replaces. */
    XmpValue put(String key, XmpValue value) {
        int colon = key.indexOf(':');
        String prefix = colon < 0 ? "" : key.substring(0, colon);
        String localName = key.substring(colon + 1);
        XmpNode old = root.getNodeByName(key);
        if (old != null) {
            root.removeNode(old);
        }
        XmpNode node = AbstractXmpNode.createNodeFromField(
                new XmpField(prefix, localName, root.getNamespaceUri(prefix), value), root, document);
        if (node instanceof XmpArrayNode && old instanceof XmpArrayNode) {
            // An array put in place of another keeps its kind: Seq, Bag or Alt.
            ((XmpArrayNode) node).setArrayKind(((XmpArrayNode) old).getArrayKind());
        }
        if (node != null) {
            root.addNode(node);
        }
        return old == null ? null : old.getField().getValue();
    }

    void add(Map.Entry<String, XmpValue> item) {
        put(item.getKey(), item.getValue());
    }

    XmpValue remove(Object key) {
        Object name = key instanceof Map.Entry ? ((Map.Entry<?, ?>) key).getKey() : key;
        XmpNode node = root.getNodeByName(String.valueOf(name));
        if (node == null) {
            return null;
        }
        root.removeNode(node);
        return node.getField().getValue();
    }

    boolean containsKey(Object key) {
        return root.getNodeByName(String.valueOf(key)) != null;
    }

    boolean containsValue(Object value) {
        return values().contains(value);
    }

    /** Gives the value in value[0]; false when there is none. */
    boolean tryGetValue(String key, Object[] value) {
        value[0] = get(key);
        return value[0] != null;
    }

    /** The properties in packet order. */
    private Map<String, XmpValue> toMap() {
        Map<String, XmpValue> map = new LinkedHashMap<String, XmpValue>();
        for (XmpNode node : root) {
            map.put(node.getField().getName(), node.getField().getValue());
        }
        return map;
    }

    Set<Map.Entry<String, XmpValue>> entrySet() {
        return toMap().entrySet();
    }

    Set<String> keySet() {
        return toMap().keySet();
    }

    Collection<XmpValue> values() {
        return toMap().values();
    }

    int size() {
        return root.size();
    }

    boolean isEmpty() {
        return size() == 0;
    }

    void clear() {
        while (root.size() > 0) {
            root.removeNodeAt(root.size() - 1);
        }
    }

    /** Copies the properties into the array from index on. */
    void copyToArray(Map.Entry<String, XmpValue>[] array, int index) {
        List<Map.Entry<String, XmpValue>> entries = new ArrayList<Map.Entry<String, XmpValue>>(entrySet());
        for (Map.Entry<String, XmpValue> entry : entries) {
            array[index++] = new AbstractMap.SimpleEntry<String, XmpValue>(entry);
        }
    }
}
