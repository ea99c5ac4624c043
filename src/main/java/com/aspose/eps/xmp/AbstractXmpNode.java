/*
 * Base class for XMP metadata nodes. It holds the node's field, the namespace registry and
 * document the node belongs to, and a lock-guarded list of qualifier fields. Subclasses convert to
 * and from XML through getNode, setNode and matchesNode, and the XmlNode constructors call setNode
 * while the subclass is still being built. On read, parseNode unwraps an optional qualifier
 * wrapper and collects its contents as qualifiers. On write, writeNode emits those qualifiers and
 * returns the element that should receive the node's own content, while createNode and
 * createNodeFromField pick the concrete node class from a kind code.
 */
package com.aspose.eps.xmp;

import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.DecimalFormatter;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.Int32Utils;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.globalization.Locale2;
import com.aspose.page.internal.xml.XmlAttribute;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;

abstract class AbstractXmpNode implements XmpNode {
    private XmpDocument document = null;
    private NamespaceRegistry namespaces;
    /**
     * addQualifier adds to this list and removeQualifier removes from it; hasValue is true only while it is
     * non-empty.
     */
    private ObjectList<XmpField> qualifiers = new ObjectList<XmpField>();
    /**
     * Guards the qualifier list in addQualifier and removeQualifier; subclasses reach it through
     * getLock, as XmpArray.getField does.
     */
    private final Object lock = new Object();
    /**
     * Starts as XmpField.getEmpty() in the base constructor and is then replaced by the field
     * constructors or by setField.
     */
    private XmpField field;

    @Override
    public String toString() {
        return StringFormatter.concat(new String[]{getField().getName(), " ", getField().getValue().toString()});
    }

    protected Object getLock() {
        return lock;
    }

    protected AbstractXmpNode(XmpField field, NamespaceRegistry namespaceProvider, XmpDocument document,
                              boolean unitReplace) {
        this(namespaceProvider, document, unitReplace);

        // A prefix the registry does not yet know is registered with the field's URI so later
        // lookups by prefix resolve; a prefix already known keeps its existing URI even if the
        // field's differs.
        if (namespaceProvider.getNamespaceUri(field.getPrefix()) == null) {
            namespaceProvider.registerPrefix(field.getPrefix(), field.getNamespaceUri());
        }

        this.field = field;
    }

    protected AbstractXmpNode(XmpField rootField, NamespaceRegistry nsProvider, XmpDocument document) {
        this(rootField, nsProvider, document, false);
    }

    protected AbstractXmpNode(NamespaceRegistry nsProvider, XmpDocument document, boolean unitReplace) {
        // A null registry is accepted only when unitReplace is true. The node then serves as its
        // own registry, so the cast below throws ClassCastException for a subclass that does not
        // implement NamespaceRegistry.
        if (nsProvider == null && !unitReplace) {
            throw new ArgumentNullException("namespaceProvider");
        }

        field = XmpField.getEmpty();

        if (nsProvider != null) {
            this.namespaces = nsProvider;
        }
        else {

            this.namespaces = (NamespaceRegistry) this;
        }

        this.document = document;
    }

    protected AbstractXmpNode(NamespaceRegistry nsProvider, XmpDocument document) {
        this(nsProvider, document, false);
    }

    protected AbstractXmpNode(XmlNode node, NamespaceRegistry nsProvider, XmpDocument document,
                              boolean unitReplace) {
        this(nsProvider, document, unitReplace);

        // setNode is overridable, so the subclass version runs before the subclass's own field
        // initializers and constructor body; it must not depend on fields those would set.
        setNode(node);
    }

    protected AbstractXmpNode(XmlNode node, NamespaceRegistry nsProvider, XmpDocument document) {
        this(node, nsProvider, document, false);
    }

    @Override
    public abstract XmlNode getNode();

    @Override
    public abstract void setNode(XmlNode value);

    @Override
    public abstract boolean matchesNode(XmlNode node);

    @Override
    public NamespaceRegistry getOwner() {
        return namespaces;
    }

    @Override
    public abstract int getNodeKind();

    @Override
    public XmpField getField() {
        return field;
    }

    protected void setField(XmpField value) {
        field = value;
    }

    @Override
    public XmpField[] getFields() {
        return qualifiers.toArray(new XmpField[0]);
    }

    @Override
    public boolean hasValue() {
        return qualifiers.size() > 0;
    }

    @Override
    public void addQualifier(XmpField value) {
        synchronized (lock) {
            // The subclass hook runs first, so a refused qualifier raises ExceptionBase even when
            // it is also empty or a duplicate.
            if (!isQualifierAllowed(value)) {
                throw new ExceptionBase("Qualifier couldn't be added due to some restrictions");
            }

            if (value.isEmpty()) {
                throw new ArgumentException("qualifier is empty");
            }
            if (qualifiers.indexOf(value) >= 0) {
                throw new ArgumentException("Qualifier already exists");
            }
            // xml:lang may only be the first qualifier, and nothing may follow it while it is the
            // only one. With [xml:lang] present, adding any other field throws ExceptionBase; with
            // [x:a] present, adding xml:lang throws ArgumentException.
            if (value.equals(XmpField.getLang()) && qualifiers.size() > 0) {
                throw new ArgumentException("Can't add such qualifier.");
            }
            if (qualifiers.size() == 1 && qualifiers.get(0).equals(XmpField.getLang())) {
                throw new ExceptionBase(
                        "You can't add qualifier when xml:lang already exists. Remove xml:lang and try again.");
            }

            if (qualifiers.contains(value)) {
                throw new ArgumentException("Such qualifier already exists");
            }

            qualifiers.add(value);
        }
    }

    @Override
    public void removeQualifier(String qualifiedName) {
        synchronized (lock) {
            // Iterates over the array copy from getFields, so removing from the list does not
            // disturb the loop; only the first qualifier with that name is removed, and an unknown
            // name changes nothing.
            for (XmpField qual : getFields()) {
                if (StringFormatter.areEqual(qual.getName(), qualifiedName)) {
                    qualifiers.remove(qual);
                    break;
                }
            }
        }
    }

    /**
     * Recognizes two wrapper forms. The first is a child named by the registry's lang attribute
     * name that itself holds a child named by the value name. The second is a resource attribute
     * whose value is exactly "Resource" plus a direct value-named child. Any other node, including
     * null, is not a wrapper.
     */
    protected boolean isValidNode(XmlNode node) {
        // rdf:RDF : rdf:Description : *:item
        if (node != null && node.hasChildNodes() && findChild(node, getOwner().getLangAttr()) != null
                && findChild(findChild(node, getOwner().getLangAttr()), getOwner().getValueName()) != null) {
            return true;
        }
        // rdf:RDF : rdf:Description Resource="*" : *:item
        else if (node != null && node.getAttributes() != null && node.getAttributes()
                .getNamedItem(getOwner().getResourceAttr()) != null && "Resource".equals(node.getAttributes()
                .getNamedItem(getOwner().getResourceAttr()).getValue())
                && findChild(node, getOwner().getValueName()) != null) {
            return true;
        }
        return false;
    }

    protected XmpDocument getDocument() {
        if (document == null) {
            // Nodes built without a document cannot create XML elements, so every write path that
            // reaches here fails with ArgumentException.
            throw new ArgumentException("_document");
        }
        return document;
    }

    protected XmlNode parseNode(XmlNode node) {
        XmlNode arrayNode = node;
        // For a wrapper, qualifiers come from its attributes and non-value children, and the value
        // child is returned for the caller to parse next. Otherwise the node itself is returned,
        // and only an xml:lang attribute on it becomes a qualifier.
        if (isValidNode(node)) {
            XmlNode description = findChild(node, getOwner().getLangAttr());

            for (XmlAttribute attr : (Iterable<XmlAttribute>) description.getAttributes()) {
                // Namespace declarations are skipped; every other attribute becomes a qualifier
                // carrying its prefix, local name, URI and value.
                if (!"xmlns".equals(attr.getPrefix())) {
                    addQualifier(new XmpField(attr.getPrefix(), attr.getLocalName(), attr.getNamespaceURI(),
                            XmpValue.to_XmpValue(attr.getValue())));
                }
            }

            for (XmlNode child : (Iterable<XmlNode>) description.getChildNodes()) {
                // Node type 1 is an element; if several value-named elements exist, the last one
                // wins.
                if (child.getNodeType() == 1 && StringFormatter.areEqual(child.getName(),
                        getOwner().getValueName())) {
                    arrayNode = child;
                } else {
                    XmpNode tmp = createNode(child, getOwner(), getDocument());
                    if (tmp != null) {
                        addQualifier(tmp.getField());
                    }
                }
            }

            // Still pointing at the input means no value element was found inside the wrapper.
            if (arrayNode == node) {
                throw new ArgumentException("Wrong format of XmlNode");
            }
        } else {
            XmlAttribute lang = node.getAttributes().getNamedItem(XmpField.getLang().getName());
            if (lang != null) {
                addQualifier(new XmpField(XmpField.getLang(), new XmpValue(lang.getValue())));
            }
        }
        return arrayNode;
    }

    /**
     * Hook that addQualifier consults before its other checks; the default accepts every qualifier.
     */
    protected boolean isQualifierAllowed(XmpField newQualifier) {
        //xml:lang always allowed
        return true;
    }

    /**
     * Checks run in the order string, integer, double, date-time, and anything else falls back to
     * toString. Integers and doubles use the current locale, so 1.5 can print as 1,5 where the
     * comma is the decimal separator.
     */
    protected static String valueToString(XmpValue value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.isString()) {
            return value.toString();
        }
        if (value.isInteger()) {
            return Int32Utils.toString(value.toInteger(), Locale2.getCurrent());
        }
        if (value.isDouble()) {
            return DecimalFormatter.format(value.toDouble(), "G", Locale2.getCurrent());
        }
        if (value.isDateTime()) {
            return value.getDateTimeHolder().format("yyyy-MM-ddTHH:mm:ss.fK");
        }

        return value.toString();
    }

    /** The first child element of the parent with the qualified name, or null. */
    protected static XmlNode findChildElement(XmlNode parent, String name) {
        // Unlike findChild, this tolerates a null parent and skips children that are not elements.
        if (parent == null || !parent.hasChildNodes()) {
            return null;
        }
        for (XmlNode child : parent) {
            if (child.getNodeType() == 1 && name.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }

    public static XmpNode createNode(XmlNode xnode, NamespaceRegistry nsProvider, XmpDocument document) {
        // Kind codes 0, 1, 2 and 4 map to structure, array, simple property and simple node; any
        // other code throws.
        switch (nsProvider.getNodeTypes().getNodeKind(xnode)) {
        case 0:
            return new XmpStructure(xnode, nsProvider, document);

        case 1:
            return new XmpArray(xnode, nsProvider, document);

        case 2:
            return new XmpSimpleProperty(xnode, nsProvider, document);

        case 4:
            return new XmpSimpleNode(xnode, nsProvider, document, false);

        default:
            throw new ArgumentOutOfRangeException("Unknown/unsupported node type");
        }
    }

    public static XmpNode createNodeFromField(XmpField field, NamespaceRegistry nsProvider, XmpDocument document) {
        // Uses the same codes as createNode for 0 to 2, but code 4 returns null rather than a
        // node.
        switch (field.getFieldType()) {
        case 0:
            return new XmpStructure(field, nsProvider, document);

        case 1:
            return new XmpArray(field, nsProvider, document);

        case 2:
            return new XmpSimpleProperty(field, nsProvider, document);

        case 4:
            return null;

        default:
            throw new ArgumentOutOfRangeException("field");
        }
    }

    /**
     * Returns the element that the node's own content goes into. With no qualifiers that is the
     * parent itself, and a lone xml:lang becomes an attribute on the parent. Otherwise the parent
     * gets a Description element holding each qualifier plus an empty value element, which is
     * returned: qualifiers [x:a] turn parent P into P > rdf:Description > (x:a, rdf:value), and
     * the caller fills rdf:value.
     */
    protected XmlElement writeNode(XmlElement parentNode) {
        XmlElement descriptionNode = parentNode;

        if (!hasValue()) {
            return descriptionNode;
        }

        if (getFields().length == 1 && getFields()[0].equals(XmpField.getLang())) {
            XmpField field = getFields()[0];
            XmlAttribute xmlAttr = getDocument()
                    .createAttribute(field.getPrefix(), field.getLocalName(), field.getNamespaceUri());
            xmlAttr.setValue(field.getValue().toString());
            descriptionNode.getAttributes().setNamedItem(xmlAttr);
        } else {
            XmlElement descriptionField = getDocument()
                    .createElement(getOwner().getRdfPrefix(), "Description", getOwner().getRdfUri());

            for (XmpField tmpField : getFields()) {
                // Each qualifier is rebuilt as a node from its field and then serialized.
                descriptionField
                        .appendChild(createNodeFromField(tmpField, getOwner(), getDocument()).getNode());
            }

            descriptionNode.appendChild(descriptionField);

            XmlElement subNode = getDocument()
                    .createElement(getOwner().getRdfPrefix(), "value", getOwner().getRdfUri());
            descriptionField.appendChild(subNode);
            descriptionNode = subNode;
        }
        return descriptionNode;
    }

    /**
     * Matches children of any node type by qualified name and returns the first hit; the node
     * argument must not be null.
     */
    protected static XmlNode findChild(XmlNode node, String name) {
        if (node.hasChildNodes()) {
            for (XmlNode ch : (Iterable<XmlNode>) node.getChildNodes()) {
                if (StringFormatter.areEqual(ch.getName(), name)) {
                    return ch;
                }
            }
        }
        return null;
    }
}
