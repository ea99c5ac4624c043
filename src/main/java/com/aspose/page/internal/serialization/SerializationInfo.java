/*
 * Holds an object's serialized values by name, in insertion order; each name may be added only
 * once, and reading a name that was never added throws instead of returning null.
 */
package com.aspose.page.internal.serialization;

import com.aspose.page.internal.runtime.ArgumentNullException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named values that an object stores when it is serialized.
 */
public final class SerializationInfo {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void addValue(String name, Object value) {
        if (name == null)
            throw new ArgumentNullException("name");
        // A second add of the same name throws rather than overwriting; a null value is accepted
        // and getValue later returns it.
        if (values.containsKey(name))
            throw new com.aspose.page.internal.runtime.ArgumentException("Cannot add the same member twice to a SerializationInfo object.");
        values.put(name, value);
    }

    public Object getValue(String name) {
        if (!values.containsKey(name))
            throw new com.aspose.page.internal.runtime.ArgumentException("Member '" + name + "' was not found.");
        return values.get(name);
    }

    public int getMemberCount() {
        return values.size();
    }
}
