package com.aspose.page.internal.encoding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A font encoding: the glyph names of the codes 0 to 255, and the Unicode character of each
 * glyph name, taken from the Adobe Glyph List (resources glyphlist.txt and
 * dingbats-glyphlist.txt next to this class) or from a uniXXXX / uXXXX[XX] name. A symbolic
 * encoding (a font's built-in encoding) addresses its glyphs by code rather than by character.
 */
public abstract class FontEncoding {
    /** The char given for a glyph name without a Unicode character. */
    private static final char NO_CHAR = (char) 0xFFFF;
    private static Map<String, Character> glyphList;

    private final String name;
    private final boolean symbolic;
    private final String[] names = new String[256];
    private final Map<String, Integer> nameCodes = new HashMap<String, Integer>();
    private final Map<Character, Integer> charCodes = new HashMap<Character, Integer>();
    // addGlyph adds to it while the encoding is shared through the registry.
    private final Map<String, Character> chars = new ConcurrentHashMap<String, Character>();

    protected FontEncoding(String name, boolean symbolic) {
        this.name = name;
        this.symbolic = symbolic;
    }

    /**
     * Puts a glyph name at a code. The first code of a name and the first code of a character
     * are the ones getCode and encode give.
     */
    protected void setGlyph(int code, String glyphName) {
        names[code] = glyphName;
        if (!nameCodes.containsKey(glyphName))
            nameCodes.put(glyphName, code);
        char ch = toUnicode(glyphName);
        if (ch != NO_CHAR) {
            chars.put(glyphName, ch);
            if (!charCodes.containsKey(ch))
                charCodes.put(ch, code);
        }
    }

    /** Gets the glyph name at a code, or null when the code has none. */
    public String getGlyphName(int code) {
        return code >= 0 && code < 256 ? names[code] : null;
    }

    /** Gets the Unicode character of a glyph name of this encoding, or 0xFFFF when it has none. */
    public char getCharCode(String glyphName) {
        Character ch = chars.get(glyphName);
        return ch == null ? NO_CHAR : ch.charValue();
    }

    /**
     * Gets the character a font's character map gives the glyph: its Unicode character, or its
     * code in this encoding for a symbolic encoding and for a name without a character.
     * 0xFFFF when the name has neither.
     */
    public char getCode(String glyphName) {
        char ch = getCharCode(glyphName);
        if (symbolic || ch == NO_CHAR) {
            Integer code = nameCodes.get(glyphName);
            return code == null ? ch : (char) code.intValue();
        }
        return ch;
    }

    /** Gets the code of a Unicode character in this encoding, or 0 when it has none. */
    public int encode(char ch) {
        Integer code = charCodes.get(ch);
        return code == null ? 0 : code.intValue();
    }

    /** Makes a glyph name of a font known to this encoding, with its Unicode character if it has one. */
    public void addGlyph(String glyphName) {
        if (!chars.containsKey(glyphName)) {
            char ch = toUnicode(glyphName);
            if (ch != NO_CHAR)
                chars.put(glyphName, ch);
        }
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Gets the Unicode character of a glyph name as the Adobe Glyph List specification reads it:
     * the part before a '.' suffix looked up in the lists, else a uniXXXX or uXXXX[XX] name; 0xFFFF
     * for other names, for ligatures of several characters and for characters outside the BMP.
     */
    public static char toUnicode(String glyphName) {
        int dot = glyphName.indexOf('.');
        String base = dot >= 0 ? glyphName.substring(0, dot) : glyphName;
        Character ch = glyphList().get(base);
        if (ch != null)
            return ch.charValue();
        String hex = null;
        if (base.length() == 7 && base.startsWith("uni"))
            hex = base.substring(3);
        else if (base.length() >= 5 && base.length() <= 7 && base.startsWith("u"))
            hex = base.substring(1);
        if (hex == null || !hex.matches("[0-9A-F]+"))
            return NO_CHAR;
        int cp = Integer.parseInt(hex, 16);
        return cp < 0xFFFF && (cp < 0xD800 || cp > 0xDFFF) ? (char) cp : NO_CHAR;
    }

    private static synchronized Map<String, Character> glyphList() {
        if (glyphList == null) {
            Map<String, Character> map = new HashMap<String, Character>();
            for (String resource : new String[]{"glyphlist.txt", "dingbats-glyphlist.txt"}) {
                for (String[] entry : readTable(resource)) {
                    // A ligature lists several characters; it has no single one.
                    if (entry[1].length() == 4 && !map.containsKey(entry[0]))
                        map.put(entry[0], (char) Integer.parseInt(entry[1], 16));
                }
            }
            glyphList = map;
        }
        return glyphList;
    }

    /**
     * Reads a resource next to this class: one entry a line, its fields split at ';' or a tab;
     * lines starting with '#' and empty lines are skipped.
     */
    static List<String[]> readTable(String resource) {
        InputStream in = FontEncoding.class.getResourceAsStream(resource);
        if (in == null)
            throw new IllegalStateException("Missing resource " + resource);
        List<String[]> table = new ArrayList<String[]>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.US_ASCII));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if (line.length() > 0 && line.charAt(0) != '#')
                        table.add(line.trim().split("[;\t]"));
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
        return table;
    }
}
