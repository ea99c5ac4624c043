package com.aspose.page.internal.font2;

import java.util.Set;
import java.util.TreeMap;

/**
 * The encoding of a Type 1 font: the glyph name of each character code.
 */
public class EncodingTable {
    private final TreeMap<Integer, String> names = new TreeMap<Integer, String>();

    public EncodingTable() {
    }

    public void set(int code, String name) {
        names.put(code, name);
    }

    /** The glyph name of the code, or ".notdef". */
    public String getName(int code) {
        String name = names.get(code);
        return name != null ? name : GlyphNameTable.NOTDEF_NAME;
    }

    public String get(char code) {
        return names.get((int) code);
    }

    public boolean containsKey(Integer code) {
        return names.containsKey(code);
    }

    /** The codes that have a name, in ascending order. */
    public Set<Integer> getCodeCollection() {
        return names.keySet();
    }

    /** The lowest code with the name, or -1. */
    public int getCode(String name) {
        for (java.util.Map.Entry<Integer, String> e : names.entrySet()) {
            if (e.getValue().equals(name)) {
                return e.getKey();
            }
        }
        return -1;
    }
}
