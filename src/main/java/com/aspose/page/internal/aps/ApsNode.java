/*
 * Tree node built while reading APS. It holds a name, an optional codec, an attribute map and a
 * string value. Child nodes go in a list that is created on the first add. Named Element2 entries
 * go in a list that keeps insertion order. Name lookups over children and entries use
 * StringFormatter.areEqual and return the first match. dispose clears both lists and drops the
 * codec and the attributes.
 */
package com.aspose.page.internal.aps;

import com.aspose.page.internal.appearancexml.ElementCodec;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.StringFormatter;

import java.util.LinkedList;
import java.util.List;

/**
 * Класс внутреннего представления узла в исходном потоке.
 */
public class ApsNode implements Disposable
{
    /**
     * Имя узла.
     */
    private String name;

    /**
     * Null when the node is built with the two-argument constructor; hasSource reports which case
     * applies.
     */
    private ElementCodec source;

    /**
     * Аттрибуты узла.
     */
    private AttributeMap attributes;

    /**
     * Sets name and attributes through the other constructor first, then stores the codec.
     */
    public ApsNode(String name, ElementCodec source, AttributeMap attributes)
    {
        this(name, attributes);
        this.source = source;
    }

    /**
     * Инициализация.
     *
     * @param name Имя элемента.
     * @param attributes Аттрибуты десериализуемого элемента.
     */
    public ApsNode(String name, AttributeMap attributes)
    {
        // Инициализация.
        this.name = name;
        this.attributes = attributes;
    }

    public String getName()
    {
        return name;
    }

    public ElementCodec getSource()
    {
        return source;
    }

    public boolean hasSource()
    {
        return source != null;
    }

    public AttributeMap getAttributes()
    {
        return attributes;
    }

    public String getAttribute(String name)
    {
        // Requires attributes to be non-null; returns null when the name is absent.
        return attributes.lookupValue(name);
    }

    public boolean hasAttributes()
    {
        // A null map and an empty map both count as having no attributes.
        return attributes != null && attributes.size() != 0;
    }

    public void addChild(ApsNode node)
    {
        // Created on the first add, so a node that never got a child keeps a null list.
        if (children == null)
            children = new LinkedList<ApsNode>();

        children.add(node);
    }

    public boolean hasChildren()
    {
        return children != null && children.size() != 0;
    }

    public ApsNode getChild(int index)
    {
        // Needs at least one child added first; an index at or past the end returns null instead
        // of throwing.
        if (index >= children.size())
            return null;

        return children.get(index);
    }

    public ApsNode findChild(String name)
    {
        // Scans in insertion order and returns the first child with a matching name, or null if
        // none matches.
        for (ApsNode child : children)
        {
            if (StringFormatter.areEqual(child.getName(), name))
                return child;
        }

        return null;
    }

    public Iterable<ApsNode> getChildren()
    {
        // Returns the node's own list, or null if no child was ever added.
        return children;
    }

    public Iterable<ApsNode> findChildren(String name)
    {
        // Gathers every matching child, in order, into a new list, so changing the result leaves
        // the node unchanged.
        List<ApsNode> foundNodes = new LinkedList<ApsNode>();

        for (ApsNode child : children)
        {
            if (StringFormatter.areEqual(child.getName(), name))
                foundNodes.add(child);
        }

        return foundNodes;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void addEntry(String name, Element2 val)
    {
        // Duplicate names are allowed; getEntry and getFirstEntry return the earliest matching
        // entry.
        entries.add(new Entry(name, val));
    }

    public Element2 getEntry(String name)
    {
        for (Entry entry : entries)
        {
            if (StringFormatter.areEqual(name, entry.getName()))
                return entry.getValue();
        }

        return null;
    }

    public boolean hasEntries()
    {
        return entries.size() != 0;
    }

    public Iterable<Element2> getEntries()
    {
        // Builds a new list of the entry values in insertion order and leaves out the names.
        List<Element2> elements = new LinkedList<Element2>();
        for (Entry entry : entries)
            elements.add(entry.getValue());

        return elements;
    }

    public Element2 getFirstEntry()
    {
        if (entries.size() != 0)
        {
            final Entry first = entries.get(0);
            return first.getValue();
        }

        return null;
    }

    /**
     * Список дочерних узлов.
     */
    private List<ApsNode> children;

    /**
     * Значение, хранимое в узле.
     */
    private String value;

    /**
     * Created when the node is built, unlike children, so entry methods work on a new node without
     * a prior add.
     */
    private List<Entry> entries = new LinkedList<Entry>();

    @Override
    public void dispose()
    {
        // Clears the lists without disposing the child nodes; name and value are left as they are.
        if (children != null)
        {
            children.clear();
            children = null;
        }

        if (entries != null)
        {
            entries.clear();
            entries = null;
        }

        source = null;
        attributes = null;
    }

    /**
     * Pairs a name with an Element2 value, both fixed at construction.
     */
    public static class Entry
    {
        private String name;
        private Element2 value;

        public Entry(final String n, final Element2 v)
        {
            name = n;
            value = v;
        }

        public String getName()
        {
            return name;
        }

        public Element2 getValue()
        {
            return value;
        }
    }
}
