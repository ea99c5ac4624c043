package com.aspose.page.internal.xml;

import com.aspose.page.internal.runtime.ArgumentException;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The attributes of an element.
 */
public class XmlAttributeCollection implements Iterable<XmlAttribute> {
    private final Element owner;

    XmlAttributeCollection(Element owner) {
        this.owner = owner;
    }

    private NamedNodeMap map() {
        return owner.getAttributes();
    }

    public int size() {
        return map().getLength();
    }

    /**
     * Returns the attribute of the qualified name, or {@code null}.
     */
    public XmlAttribute getNamedItem(String name) {
        return XmlNode.wrap(map().getNamedItem(name));
    }

    /**
     * Returns the attribute of the local name and namespace, or {@code null}.
     */
    public XmlAttribute getNamedItem(String localName, String namespaceUri) {
        return XmlNode.wrap(map().getNamedItemNS(XmlNode.emptyToNull(namespaceUri), localName));
    }

    public XmlAttribute get(int index) {
        return XmlNode.wrap(map().item(index));
    }

    /**
     * Adds the attribute, replacing one of the same name.
     * @return The attribute replaced, or {@code null}.
     */
    public XmlAttribute setNamedItem(XmlAttribute attr) {
        check(attr);
        return XmlNode.wrap(XmlDocument.attach(owner, (Attr) attr.node));
    }

    /**
     * Adds the attribute as the last of the element, replacing one of the same name.
     * @return The attribute added.
     */
    public XmlAttribute append(XmlAttribute attr) {
        check(attr);
        XmlDocument.attach(owner, (Attr) attr.node);
        return attr;
    }

    public XmlAttribute remove(XmlAttribute attr) {
        owner.removeAttributeNode((Attr) attr.node);
        return attr;
    }

    private void check(XmlAttribute attr) {
        if (attr.node.getOwnerDocument() != owner.getOwnerDocument())
            throw new ArgumentException("The named node is from a different document context.");
    }

    @Override
    public Iterator<XmlAttribute> iterator() {
        NamedNodeMap map = map();
        List<XmlAttribute> list = new ArrayList<XmlAttribute>(map.getLength());
        for (int i = 0; i < map.getLength(); i++)
            list.add(XmlNode.<XmlAttribute>wrap(map.item(i)));
        return list.iterator();
    }
}
