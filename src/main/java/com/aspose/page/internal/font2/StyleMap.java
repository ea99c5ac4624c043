package com.aspose.page.internal.font2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One font name in several languages, keyed by language id, so clients can pick the subfamily
 * name matching their language.
 */
public class StyleMap {
    /** The Windows language id of US English. */
    static final int DEFAULT_LANGUAGE = 0x409;
    private final Map<Integer, String> names = new LinkedHashMap<Integer, String>();

    public StyleMap() {
    }

    /** A map holding only the default-language name. */
    public StyleMap(String defaultName) {
        if (defaultName != null) {
            names.put(DEFAULT_LANGUAGE, defaultName);
        }
    }

    public void put(int languageId, String name) {
        names.put(languageId, name);
    }

    public String get(int languageId) {
        return names.get(languageId);
    }

    public Map<Integer, String> getNames() {
        return names;
    }

    public int size() {
        return names.size();
    }
}
