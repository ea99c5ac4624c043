/*
 * Stores an element's attributes in a hash map keyed by name. Insertion order is therefore lost,
 * and a repeated name keeps only the last attribute put.
 */
package com.aspose.page.internal.aps;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap
{
    /**
     * put replaces any attribute already stored under the same name.
     */
    private Map<String, Attribute> attributes = new HashMap<String, Attribute>();

    public int size()
    {
        return attributes.size();
    }

    /**
     * Returns null when the name is absent; the result is the same as lookupValue.
     */
    public String getValue(String name)
    {
        if (attributes.containsKey(name))
        {
            final Attribute attribute = attributes.get(name);

            return attribute.getValue();
        }

        return null;
    }

    public void put(Attribute attribute)
    {
        attributes.put(attribute.getName(), attribute);
    }

    /**
     * Same lookup as getValue; ApsNode.getAttribute calls this one.
     */
    public String lookupValue(String name)
    {
        if (attributes.containsKey(name))
        {
            final Attribute attribute = attributes.get(name);

            return attribute.getValue();
        }

        return null;
    }

    public boolean contains(String name)
    {
        return attributes.containsKey(name);
    }
}
