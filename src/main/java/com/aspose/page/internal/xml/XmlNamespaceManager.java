/*
 * Keeps a map from prefix to namespace URI in declaration order, seeded with xml, xmlns and the
 * empty prefix bound to an empty URI. addNamespace and removeNamespace change the map, and
 * lookupNamespace and lookupPrefix read it in both directions. The NamespaceContext methods answer
 * XPath evaluation from the same map, which is how selectNodes in XmlNode resolves prefixes.
 */
package com.aspose.page.internal.xml;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves namespace prefixes, for XPath selections among others. The xml and xmlns prefixes are
 * always declared.
 */
public class XmlNamespaceManager implements NamespaceMeta, NamespaceContext {
    private final Object nameTable;
    /**
     * Insertion order decides which prefix the reverse lookups return first; putting an existing
     * prefix again changes its URI but not its position.
     */
    private final Map<String, String> namespaces = new LinkedHashMap<String, String>();

    public XmlNamespaceManager(Object nameTable) {
        if (nameTable == null)
            throw new ArgumentNullException("nameTable");
        this.nameTable = nameTable;
        namespaces.put("xml", XMLConstants.XML_NS_URI);
        namespaces.put("xmlns", XMLConstants.XMLNS_ATTRIBUTE_NS_URI);
        // Binding the empty prefix to an empty URI makes lookupNamespace of null or of an empty
        // prefix return an empty string, not null.
        namespaces.put("", "");
    }

    public Object getNameTable() {
        return nameTable;
    }

    /**
     * Declares the prefix for the namespace; the xml and xmlns prefixes cannot be redeclared.
     */
    @Override
    public void addNamespace(String prefix, String uri) {
        if (prefix == null)
            throw new ArgumentNullException("prefix");
        if (uri == null)
            throw new ArgumentNullException("uri");
        if ("xml".equals(prefix) || "xmlns".equals(prefix))
            throw new ArgumentException("Prefixes beginning with \"xml\" (regardless of whether the characters are uppercase, lowercase, or some combination thereof) are reserved for use by XML.");
        // A prefix already present is overwritten, not stacked.
        namespaces.put(prefix, uri);
    }

    public void removeNamespace(String prefix, String uri) {
        // Removes only when the prefix is currently bound to exactly this URI; the xml and xmlns
        // entries always stay.
        if (uri != null && uri.equals(namespaces.get(prefix)) && !"xml".equals(prefix) && !"xmlns".equals(prefix))
            namespaces.remove(prefix);
    }

    public boolean hasNamespace(String prefix) {
        return namespaces.containsKey(prefix);
    }

    /**
     * Returns the namespace of the prefix, or {@code null} when it is not declared.
     */
    @Override
    public String lookupNamespace(String prefix) {
        return namespaces.get(prefix == null ? "" : prefix);
    }

    /**
     * Returns a prefix declared for the namespace, or {@code null}.
     */
    public String lookupPrefix(String uri) {
        // Scans in declaration order: with prefixes a and b both bound to one URI, a is returned.
        // A null URI matches nothing, since addNamespace never stores a null value.
        for (Map.Entry<String, String> e : namespaces.entrySet())
            if (e.getValue().equals(uri))
                return e.getKey();
        return null;
    }

    @Override
    public String getNamespaceURI(String prefix) {
        String uri = lookupNamespace(prefix);
        // An undeclared prefix yields the empty URI rather than null.
        return uri == null ? XMLConstants.NULL_NS_URI : uri;
    }

    @Override
    public String getPrefix(String namespaceURI) {
        return lookupPrefix(namespaceURI);
    }

    @Override
    public Iterator<String> getPrefixes(String namespaceURI) {
        List<String> result = new ArrayList<String>();
        for (Map.Entry<String, String> e : namespaces.entrySet())
            if (e.getValue().equals(namespaceURI))
                result.add(e.getKey());
        return result.iterator();
    }
}
