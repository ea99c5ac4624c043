/*
 * Non-instantiable factory whose newStringMap returns a new, empty MapDictionary keyed by strings
 * compared with the default KeyComparer.
 */
package com.aspose.page.internal.font3;

import com.aspose.page.internal.collections.Dictionary;
import com.aspose.page.internal.collections.MapDictionary;
import com.aspose.page.internal.runtime.KeyComparer;

/**
 * Creates string-keyed dictionaries.
 */
public class MapFactory {

    private MapFactory() {
    }

    public static <TValue> Dictionary<String, TValue> newStringMap() {
        return new MapDictionary<String, TValue>(KeyComparer.getDefault());
    }
}
