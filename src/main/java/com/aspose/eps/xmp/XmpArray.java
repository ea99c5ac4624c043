/*
 * XMP array property, read from and written to RDF containers. Items are added with addNode and
 * read back through getNodes or iteration, and kind records whether the container is a Seq, Bag or
 * Alt. The field constructor turns an array, structure or named-entry value into items. setNode
 * parses an element, optionally wrapped with qualifiers, into items and a kind, and getNode
 * serializes them back, wrapping each in rdf:li where needed. getField rebuilds the field's value
 * from the current items on every call, under the base class lock.
 */
package com.aspose.eps.xmp;

import com.aspose.page.internal.runtime.ArgumentException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.xml.XmlAttribute;
import com.aspose.page.internal.xml.XmlElement;
import com.aspose.page.internal.xml.XmlNode;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.util.NameTable;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

class XmpArray extends XmpContainerNode implements XmpArrayNode {
    private int kind;
    /**
     * kind and kindSet have no initializers, so values that setNode sets during the super
     * constructor survive; kindSet tells the constructors not to overwrite them with the default.
     */
    private boolean kindSet;

    private static final NameTable ARRAY_TYPE_NAMES;

    static {
        // Position in this table drives setNode: Bag is 0, Seq 1 and Alt 2.
        ARRAY_TYPE_NAMES = new NameTable("Bag", "Seq", "Alt");
    }

    public XmpArray(XmpField arrayField, NamespaceRegistry namespacesProvider, XmpDocument document) {
        super(arrayField, namespacesProvider, document);

        // Defaults to Unordered only when setArrayKind has not already run, for instance from
        // setNode during construction.
        if (!kindSet) {
            kind = ArrayKind.Unordered;
        }

        // Type codes 1 and 0 are the ones createNodeFromField maps to arrays and structures.
        // Anything else is rejected, after the base constructor has already registered the prefix.
        if (arrayField.getFieldType() != 1 && arrayField.getFieldType() != 0) {
            throw new ArgumentException("field should be array");
        }

        // Only the first non-null form is used, checked in this order: the element array, then the
        // structure fields, then the named entries.
        XmpValue[] arrayElements = arrayField.getValue().toArray();
        XmpField[] structure = arrayField.getValue().toStructure();
        Map.Entry[] pairs = arrayField.getValue().getNamedEntries();

        if (arrayElements != null) {
            for (XmpValue arrayElement : arrayElements) {
                // case: array contains fields
                if (arrayElement.isField()) {
                    // Each field element becomes its own item node.
                    addNode(createNodeFromField(arrayElement.toField(), namespacesProvider, document));
                }
                // case: array contains key value entries
                else if (arrayElement.isNamedValue()) {
                    Map.Entry dicEntry = new AbstractMap.SimpleEntry<>(
                            arrayElement.getNamedEntry().getKey(), arrayElement.getNamedEntry().getValue());
                    // Keys must have the form prefix:local. For example, "dc:title" gives prefix
                    // "dc" and local "title", and getNamespaceUri("dc") supplies the namespace
                    // argument.
                    String[] sepStr = StringFormatter.split((String) dicEntry.getKey(), ':');
                    XmpField field = new XmpField(sepStr[0], sepStr[1], getOwner().getNamespaceUri(sepStr[0]),
                            (XmpValue) dicEntry.getValue());
                    addNode(createNodeFromField(field, getOwner(), document));
                }
                // case: array contains dictionary
                else if (arrayElement.isNamedValues()) {
                    XmpField[] fields = new XmpField[arrayElement.toDictionary().size()];
                    int arrayIndex = 0;

                    for (Map.Entry dicEntry : arrayElement.toDictionary().entrySet()) {
                        String[] sepStr = StringFormatter.split(((String) dicEntry.getKey()).toString(), ':');
                        XmpField field = new XmpField(sepStr[0], sepStr[1], getOwner().getNamespaceUri(sepStr[0]),
                                (XmpValue) dicEntry.getValue());
                        fields[arrayIndex++] = field;
                    }

                    // The dictionary's fields become the value of one rdf:li field, so each
                    // dictionary yields a single structured item.
                    XmpField field = new XmpField("rdf", "li", "http://www.w3.org/1999/02/22-rdf-syntax-ns#", fields);

                    addNode(createNodeFromField(field, getOwner(), getDocument()));

                }
                // case: array contains string
                else {
                    // Any other element is converted to a string and appended as a new rdf:li item
                    // through setText.
                    setText(valueToString(arrayElement));
                }
            }
        } else if (structure != null) {
            for (XmpField arrayValue : structure) {
                addNode(createNodeFromField(arrayValue, namespacesProvider, document));
            }
        } else if (pairs != null) {
            for (Map.Entry pair : pairs) {
                Map.Entry dicEntry = new AbstractMap.SimpleEntry<>(pair.getKey(), pair.getValue());
                // Here the entry value goes through CastHelper rather than a direct cast, after
                // the same prefix:local key split.
                String[] sepStr = StringFormatter.split((String) dicEntry.getKey(), ':');
                XmpField field = new XmpField(sepStr[0], sepStr[1], getOwner().getNamespaceUri(sepStr[0]),
                        CastHelper.<XmpValue>toXmpValue(dicEntry.getValue()));
                addNode(createNodeFromField(field, getOwner(), document));

            }
        }
    }

    public XmpArray(XmpField field, NamespaceRegistry owner, int nodeType, XmpDocument _document) {
        this(field, owner, _document);
        // Runs after construction, so the given kind overrides the Unordered default.
        setArrayKind(nodeType);
    }

    public XmpArray(NamespaceRegistry nsProvider, XmpDocument document) {
        super(nsProvider, document);

        if (!kindSet) {
            kind = ArrayKind.Unordered;
        }
    }

    public XmpArray(XmlNode node, NamespaceRegistry nsProvider, XmpDocument _document) {
        super(node, nsProvider, _document);

        if (!kindSet) {
            kind = ArrayKind.Unordered;
        }
    }

    private boolean hasQualifierAttributes(XmlNode node) {
        // Counts attributes whose local name is not lang. An rdf:li with only xml:lang gives
        // false, one with any other attribute gives true, and a node with no attribute map gives
        // false.
        int qnum = 0;
        if (node.getAttributes() != null) {
            Iterator iterator = node.getAttributes().iterator();
            while (iterator.hasNext()) {
                if (!"lang".equals(((XmlAttribute) iterator.next()).getLocalName())) {
                    qnum++;
                }
            }
        }
        return qnum > 0;
    }

    @Override
    public XmlNode getNode() {
        XmpField rootField = getField();

        // A node with no field name cannot be written.
        if (rootField.equals(XmpField.getEmpty())) {
            throw new ExceptionBase("Element is not initialized.");
        }

        XmlElement tmp = getDocument().createElement(rootField.getPrefix(), rootField.getLocalName(),
                rootField.getNamespaceUri());

        // descNode -- the node the array container is appended to
        XmlElement descNode = writeNode(tmp);
        XmlElement arrayRootNode = null;

        // Ordered writes Seq, Unordered Bag and Alternative Alt; any other kind code throws.
        switch (getArrayKind()) {
        case ArrayKind.Ordered:
            arrayRootNode = getDocument().createElement(getOwner().getRdfPrefix(), "Seq", getOwner().getRdfUri());
            break;
        case ArrayKind.Unordered:
            arrayRootNode = getDocument().createElement(getOwner().getRdfPrefix(), "Bag", getOwner().getRdfUri());
            break;
        case ArrayKind.Alternative:
            arrayRootNode = getDocument().createElement(getOwner().getRdfPrefix(), "Alt", getOwner().getRdfUri());
            break;
        default:
            throw new ArgumentOutOfRangeException();
        }

        for (XmpNode node : getNodes()) {
            XmpField itemField = node.getField();
            // Simple properties already named with the rdf prefix plus ":li" are appended
            // unchanged.
            if (node.getNodeKind() == 2 && StringFormatter
                    .areEqual(itemField.getName(), StringFormatter.concat(new String[]{getOwner().getRdfPrefix(), ":li"}))) {
                arrayRootNode.appendChild(node.getNode());
            } else {

                // Items with an empty field are left out. Others are appended directly if their
                // element is already an li, or else wrapped in a new rdf:li.
                if (!itemField.equals(XmpField.getEmpty())) {

                    XmlNode childNode = node.getNode();

                    if ("li".equals(childNode.getLocalName())) {
                        arrayRootNode.appendChild(childNode);
                    } else {
                        XmlElement newNode = getDocument()
                                .createElement(getOwner().getRdfPrefix(), "li", getOwner().getRdfUri());
                        newNode.appendChild(node.getNode());
                        arrayRootNode.appendChild(newNode);
                    }
                }

            }
        }

        descNode.appendChild(arrayRootNode);
        // The outer property element is returned rather than descNode, so the qualifier wrapper
        // written by writeNode stays part of the result.
        return tmp;
    }

    @Override
    public void setNode(XmlNode node) {
        if (!matchesNode(node)) {
            throw new ArgumentException("Wrong format of array");
        }

        // parseNode must run first: it collects the wrapper's qualifiers and returns the element
        // that holds the container.
        XmlNode parentNode = parseNode(node);
        // Falls back to the first child when no element child exists; otherwise the first element
        // child is taken as the container.
        XmlNode rdfNode = parentNode.getFirstChild();

        // check rdf:bag or .seq fields
        Iterator iterator = parentNode.getChildNodes().iterator();
        while (iterator.hasNext()) {
            XmlNode elem = (XmlNode) iterator.next();
            if (elem.getNodeType() == 1) {
                rdfNode = elem;
                break;
            }
        }

        // iterate over rdf node
        for (XmlNode child : (Iterable<XmlNode>) rdfNode.getChildNodes()) {
            // case when field stored on node.TextContent
            if (child.getNodeType() == 3) {
                // A text child becomes a simple property built from the text node's own name and
                // its inner text.
                XmpField field = new XmpField(child.getPrefix(), child.getLocalName(), child.getNamespaceURI(),
                        XmpValue.to_XmpValue(child.getInnerText()));

                XmpSimpleProperty simpleField = new XmpSimpleProperty(field, getOwner(), getDocument());

                XmlAttribute qual = child.getAttributes().getNamedItem(XmpField.getLang().getName());

                if (qual != null) {
                    simpleField.addQualifier(new XmpField(XmpField.getLang(), new XmpValue(qual.getValue())));

                }

                addNode(simpleField);
            }
            // case when rdf:li contains field
            else if (child.getNodeType() == 1) {

                // case when field stored on node.TextContent
                if (child.getFirstChild() != null && child.getFirstChild().getNodeType() == 3) {
                    XmpField field = new XmpField(child.getPrefix(), child.getLocalName(), child.getNamespaceURI(),
                            XmpValue.to_XmpValue(child.getInnerText()));

                    XmpSimpleProperty simpleField = new XmpSimpleProperty(field, getOwner(), getDocument());

                    XmlAttribute qual = child.getAttributes().getNamedItem(XmpField.getLang().getName());

                    if (qual != null) {
                        simpleField.addQualifier(new XmpField(XmpField.getLang(), new XmpValue(qual.getValue())));

                    }

                    addNode(simpleField);
                } else {
                    // case when rdf nodes contains dictionary
                    // If rdf:li node contains classes.
                    if (child.getChildNodes().getCount() == 1
                            && !"Description".equals(child.getFirstChild().getLocalName())) {
                        // A single child that is not a Description is parsed as the item itself.
                        addNode(createNode(child.getFirstChild(), getOwner(), getDocument()));
                    }
                    else if (child.getChildNodes().getCount() > 0 || hasQualifierAttributes(child)) {
                        // Otherwise the li is parsed whole; an empty li with no attributes besides
                        // lang is dropped.
                        addNode(createNode(child, getOwner(), getDocument()));
                    }
                }
            }
        }

        // Items are read before the kind is known, so an unknown container name such as rdf:List
        // throws after items were already added.
        switch (ARRAY_TYPE_NAMES.indexOf(rdfNode.getLocalName())) {
        case 0:
            setArrayKind(ArrayKind.Unordered);
            break;
        case 1:
            setArrayKind(ArrayKind.Ordered);
            break;
        case 2:
            setArrayKind(ArrayKind.Alternative);
            break;
        default:
            throw new ArgumentException("Wrong format of XML");

        }

        // The field keeps the element's name with an empty array value; getField fills that value
        // from the items.
        setField(new XmpField(node.getPrefix(), node.getLocalName(), node.getNamespaceURI(),
                new XmpValue(new XmpValue[] {})));
    }

    @Override
    public boolean matchesNode(XmlNode node) {
        if (node == null) {
            return false;
        }

        // A qualifier wrapper is accepted if the value element inside it matches. Otherwise the
        // node must be an element with a child named by the registry's description, title or
        // creator name.
        if (isValidNode(node)) {
            return matchesNode(findChild(node.getFirstChild(),
                    StringFormatter.concat(new String[]{getOwner().getRdfPrefix(), ":value"})));
        }

        return node.getNodeType() == 1 && (findChild(node, getOwner().getDescriptionName()) != null
                || findChild(node, getOwner().getTitleName()) != null || findChild(node, getOwner().getCreatorName()) != null);
    }

    @Override
    public int getNodeKind() {
        // Kind 1 is the code createNode uses for arrays.
        return 1;
    }

    @Override
    public XmpField getField() {

        synchronized (super.getLock()) {

            // The value array is sized from the current item count and filled in iteration order.
            XmpValue[] values = new XmpValue[this.size()];
            int i = 0;
            for (XmpNode node : this) {
                XmpField fl = node.getField();
                // Items named with the lang name, creator name or lang attribute keep their bare
                // value. All others are stored as name/value pairs; for example, item x:a with
                // value v becomes the pair (x:a, v).
                if (!StringFormatter.areEqual(fl.getName(), getOwner().getLangName()) && !StringFormatter
                        .areEqual(fl.getName(), getOwner().getCreatorName()) && !StringFormatter
                        .areEqual(fl.getName(), getOwner().getLangAttr())) {
                    values[i++] = new XmpValue(new AbstractMap.SimpleEntry<String, XmpValue>(fl.getName(), fl.getValue()));
                } else {
                    values[i++] = fl.getValue();
                }
            }
            // The rebuilt value replaces the stored field, so repeated calls always reflect the
            // current items.
            setField(new XmpField(super.getField(), new XmpValue(values)));

            return super.getField();
        }
    }

    @Override
    public int getArrayKind() {
        return kind;
    }

    @Override
    public void setArrayKind(int value) {
        kind = value;
        // kindSet stops the constructors from resetting this kind to Unordered.
        kindSet = true;
    }

    @Override
    public void setText(String value) {
        // Each call appends another rdf:li item rather than replacing earlier text.
        XmpField field = createItemField(getOwner(), value);

        addNode(new XmpSimpleProperty(field, getOwner(), getDocument()));
    }

    @Override
    public XmpValue[] getValues() {
        // Rebuilt from the items through getField, so it takes the lock and reflects any items
        // added since the last call.
        return getField().getValue().toArray();
    }

    private static XmpField createItemField(NamespaceRegistry provider, String value) {
        XmpField xmpField = new XmpField(provider.getRdfPrefix(), "li", provider.getRdfUri(), new XmpValue(value));
        return xmpField;
    }

}
