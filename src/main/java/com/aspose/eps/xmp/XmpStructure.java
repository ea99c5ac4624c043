/*
 * Builds a structure node whose children are the structure's fields, kept unique by name. A node
 * can be filled from a field value (an array of fields or prefixed named entries) or parsed from
 * XML in one of four shapes: a nested rdf:Description, a parseType Resource element, an empty
 * element carrying attributes, or nested child elements. getNode writes the element, the wrapper
 * from writeNode and one rdf:Description holding all children. getField rebuilds the structure's
 * value from the children on every call, so getFields always reflects the current child list.
 */
package com.aspose.eps.xmp;

import com.aspose.page.internal.xml.XmlAttribute;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.AbstractMap;
import java.util.Map;

class XmpStructure extends XmpContainerNode implements StructureNode {
    /**
     * Creates instance of StructureNode object.
     * 
     * @param field
     *            {@link com.aspose.eps.xmp.XmpField}
     * @param namespaceProvider
     * @param document
     */
    public XmpStructure(XmpField field, NamespaceRegistry namespaceProvider, XmpDocument document) {
        // The field type is checked only after the base constructor has run; any type other than 0
        // throws ArgumentException.
        super(field, namespaceProvider, document);
        // 0 is the structure field type
        if (field.getFieldType() != 0)
            throw new ArgumentException("field has wrong type.");
        // A structure value becomes one child per field, each created with the constructor's
        // namespace provider as owner.
        if (field.getValue().isStructure()) {
            XmpField[] fields = field.getValue().toStructure();
            for (XmpField f1 : fields) {
                this.addNode(createNodeFromField(f1, namespaceProvider, this.getDocument()));
            }
        } else if (field.getValue().isNamedValues()) {
            // Named keys are expected in prefix:name form; dc:title gives prefix dc and local name
            // title, with the URI taken from the owner's registry.
            for (Map.Entry<String, XmpValue> keyPair : field.getValue().getNamedEntries()) {
                String[] nm = StringFormatter.split(keyPair.getKey(), ':');
                // On XmpRdfRoot getNamespaceUri returns the URI registered for that prefix, or
                // null.
                this.addNode(createNodeFromField(new XmpField(nm[0], nm[1], getOwner().getNamespaceUri(nm[0]),
                        keyPair.getValue()), this.getOwner(), document));
            }
        }
    }

    public XmpStructure(NamespaceRegistry namespaceProvider, XmpDocument document) {
        super(namespaceProvider, document);
    }

    public XmpStructure(XmlNode node, NamespaceRegistry namespaceProvider, XmpDocument document) {
        super(node, namespaceProvider, document);
    }

    @Override
    public XmlNode getNode() {
        // getField rebuilds the value first; a field equal to the empty field means the node was
        // never filled, so nothing is written.
        if (getField().equals(XmpField.getEmpty()))
            throw new ExceptionBase("Element is not initialized.");
        XmlElement res = this.getDocument().createElement(getField().getPrefix(), getField().getLocalName(),
                getField().getNamespaceUri());
        // desc is the element that writeNode returns for res; the Description with the children is
        // nested inside it.
        XmlElement desc = this.writeNode(res);
        XmlElement doc = this.getDocument().createElement(this.getOwner().getRdfPrefix(), "Description",
                this.getOwner().getRdfUri());
        // Children are written in list order, each through its own getNode.
        for (XmpNode nd : this) {
            doc.appendChild(nd.getNode());
        }
        desc.appendChild(doc);
        return res;
    }

    @Override
    public void setNode(XmlNode node) {
        // A node that none of the four shapes accepts is rejected before any child is added.
        if (!matchesNode(node))
            throw new ArgumentException("Wrong format of array");
        XmlNode value = this.parseNode(node);
        // With XmpRdfRoot as owner, getLangAttr yields the prefixed Description name, so this
        // finds a nested rdf:Description.
        XmlNode desc = findChildElement(value, this.getOwner().getLangAttr());
        if (desc != null) {
            // attributes of the description become simple properties
            for (XmlAttribute element : (Iterable<XmlAttribute>) desc.getAttributes()) {
                if ("xmlns".equals(element.getPrefix()))
                    continue;
                XmpSimpleProperty prop = new XmpSimpleProperty(new XmpField(element.getPrefix(), element.getLocalName(),
                        element.getNamespaceURI(), element.getValue()), this.getOwner(), this.getDocument());
                this.addNode(prop);
            }
            // child elements of the description

            for (XmlNode xmlNode : (Iterable<XmlNode>) desc.getChildNodes()) {
                XmpNode node2 = createNode(xmlNode, this.getOwner(), this.getDocument());
                if (node2 != null) {
                    this.addNode(node2);
                }
            }
        } else if (value.getAttributes().getNamedItem(this.getOwner().getResourceAttr()) != null
                && "Resource".equals(value.getAttributes().getNamedItem(this.getOwner().getResourceAttr()).getValue())) {
            for (XmlNode element : (Iterable<XmlNode>) value.getChildNodes()) {
                XmpNode node2 = createNode((XmlElement) element, this.getOwner(), this.getDocument());
                if (node2 != null) {
                    this.addNode(node2);
                }
            }
        }
        else if (value.getNodeType() == 1 && !value.hasChildNodes() && value.getAttributes().size() > 0
                && value.getAttributes().getNamedItem(this.getOwner().getAboutAttr()) == null) {
            for (XmlAttribute element : (Iterable<XmlAttribute>) value.getAttributes()) {
                if ("xmlns".equals(element.getPrefix()))
                    continue;
                XmpSimpleProperty prop = new XmpSimpleProperty(new XmpField(element.getPrefix(), element.getLocalName(),
                        element.getNamespaceURI(), element.getValue()), this.getOwner(), this.getDocument());
                this.addNode(prop);
            }

        } else {
            // Fallback shape: each element child that has children is resolved; only text and
            // other nodes without children are skipped.
            for (XmlNode element : (Iterable<XmlNode>) value.getChildNodes()) {
                if (element.getNodeType() == 1) {
                    // creates field of structure
                    XmpStructure str = null;
                    if (element.hasChildNodes()) {
                        XmpNode node2 = createNode(element, this.getOwner(), this.getDocument());
                        str = CastHelper.tryCast(node2, XmpStructure.class);
                        // A child that does not resolve to a structure is added as it is, and
                        // parsing goes on with the next child.
                        if (str == null) {
                            if (node2 != null)
                                this.addNode(node2);
                            continue;
                        }
                        // The resolved structure takes the XML element's own name parts so it is
                        // stored under that name.
                        str.getField().setPrefix(element.getPrefix());
                        str.getField().setLocalName(element.getLocalName());
                        str.getField().setNamespaceUri(element.getNamespaceURI());
                        this.addNode(str);
                    }
                    // creates elements for structure
                    if (str != null) {
                        // Fields are added to the nested structure, which already holds what
                        // createNode parsed; a field with a name it already has replaces that
                        // child in place through addNode.
                        for (XmlNode xmlNode : (Iterable<XmlNode>) element.getChildNodes()) {
                            if (xmlNode.getNodeType() == 1 && xmlNode.getFirstChild() != null) {
                                // 3 is a text node
                                if (xmlNode.getFirstChild().getNodeType() == 3) {
                                    XmpField field = new XmpField(xmlNode.getPrefix(), xmlNode.getLocalName(),
                                            xmlNode.getNamespaceURI(), xmlNode.getInnerText());
                                    XmpSimpleProperty property = new XmpSimpleProperty(field, this.getOwner(),
                                            this.getDocument());
                                    XmlAttribute attr = xmlNode.getAttributes()
                                            .getNamedItem(XmpField.getLang().getName());
                                    // A lang attribute becomes the property's xml:lang
                                    // qualifier; the element's own name and text are kept.
                                    if (attr != null) {
                                        // The qualifier copies the lang field with the attribute's
                                        // value; for example xml:lang="en" gives a lang qualifier
                                        // of en.
                                        property.addQualifier(new XmpField(XmpField.getLang(), attr.getValue()));
                                    }
                                    str.addNode(property);
                                } else {
                                    // A child element without a text first child is resolved from
                                    // that first child.
                                    str.addNode(
                                            createNode(xmlNode.getFirstChild(), this.getOwner(), this.getDocument()));
                                }
                            }
                        }
                    }
                }
            }

        }
        // getField rebuilds the value from the children just parsed, and the node's name parts are
        // then set on that rebuilt field.
        this.getField().setPrefix(node.getPrefix());
        this.getField().setLocalName(node.getLocalName());
        this.getField().setNamespaceUri(node.getNamespaceURI());
    }

    @Override
    public boolean matchesNode(XmlNode node) {
        // Checks run in order, and the first shape that applies decides the result.
        if (node == null)
            return false;
        // Support for structured elements
        else if (this.isValidNode(node)) {
            // For a structured element, the rdf:value child under the first child is tested in
            // place of the node itself.
            XmlNode structNode = findChildElement(node.getFirstChild(), StringFormatter.concat(new String[]{
                    this.getOwner().getRdfPrefix(), ":value"}));
            return this.matchesNode(structNode);
        }
        else if (node.getNodeType() == 1 && node.hasChildNodes()
                && node.getChildNodes().getCount() == 1
                && findChildElement(node, this.getOwner().getLangAttr()) != null) {
            return true;
        } else if (node.getNodeType() == 1
                && node.getAttributes().getNamedItem(this.getOwner().getResourceAttr()) != null
                && "Resource".equals(node.getAttributes().getNamedItem(this.getOwner().getResourceAttr()).getValue())) {
            return true;
        }
        else if (node.getNodeType() == 1 && !node.hasChildNodes() && node.getAttributes().size() > 0
                && node.getAttributes().getNamedItem(this.getOwner().getAboutAttr()) == null) {
            return true;
        }
        else {
            // Otherwise the first child must be an element that has children of its own.
            return node.getNodeType() == 1 && node.hasChildNodes()
                    && node.getFirstChild().getNodeType() == 1
                    && node.getFirstChild().hasChildNodes();
        }
    }

    @Override
    public int getNodeKind() {
        // Structure kind is 0, the field type the typed constructor requires.
        return 0;
    }

    @Override
    protected boolean acceptsChild(XmpNode node) {
        if (!super.acceptsChild(node))
            return false;
        // Names stay unique: a duplicate is refused here, and addNode then replaces the child of
        // that name.
        return this.findChild(node.getField().getName()) == null;
    }

    @Override
    public XmpNode findChild(String name) {
        // Linear search that returns the first child with the full prefixed name, or null.
        for (XmpNode item : this) {
            if (StringFormatter.areEqual(item.getField().getName(), name))
                return item;
        }
        return null;
    }

    @Override
    public void removeField(String name) {
        // An unknown name is a no-op.
        XmpNode node = this.findChild(name);
        if (node != null)
            this.removeNode(node);
    }

    /**
     * @return the fields of the structure value
     */
    @Override
    public XmpField[] getFields() {
        // The value comes from the freshly rebuilt field, so the array follows the current
        // children.
        return this.getField().getValue().toStructure();
    }

    @Override
    public XmpField getField() {
        // The rebuild runs under the lock that addNode, removeNode and removeNodeAt take, so size
        // and the iteration see the same children. Example: children dc:a and dc:b give a value of
        // two entries in that order.
        synchronized (super.getLock()) {
            Map.Entry[] value = new Map.Entry[this.size()];
            int i = 0;
            for (XmpNode node : this) {
                XmpField field = node.getField();
                value[i++] = new AbstractMap.SimpleEntry<String, XmpValue>(field.getName(), field.getValue());
            }
            this.setField(new XmpField(super.getField(), new XmpValue(value)));
            return super.getField();
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }

}
