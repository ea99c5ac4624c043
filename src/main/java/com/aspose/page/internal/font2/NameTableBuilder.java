package com.aspose.page.internal.font2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Names of a font in several languages, keyed by the name table's language id.
 */
public class NameTableBuilder {
    /** The Windows language id of US English, preferred as default. */
    private static final int ENGLISH_US = 0x409;
    private final Map<Integer, String> names = new LinkedHashMap<Integer, String>();

    public void add(String name, int languageId) {
        if (name != null) {
            names.put(languageId, name);
        }
    }

    public String get(int languageId) {
        return names.get(languageId);
    }

    /** The US English name, else the first one added, else null. */
    public String getDefault() {
        if (names.containsKey(ENGLISH_US)) {
            return names.get(ENGLISH_US);
        }
        return names.isEmpty() ? null : names.values().iterator().next();
    }

    public Map<Integer, String> getNames() {
        return names;
    }
}
