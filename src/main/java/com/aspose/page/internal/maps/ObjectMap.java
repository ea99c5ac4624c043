package com.aspose.page.internal.maps;

import java.util.HashMap;

/**
 * A hash map of untyped keys and values (the .NET Hashtable): get returns null for a missing key
 * and set adds or replaces.
 */
public class ObjectMap extends HashMap<Object, Object>
{
    public void set(Object key, Object value)
    {
        put(key, value);
    }
}
