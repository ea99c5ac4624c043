package com.aspose.page.internal.encoding;

/**
 * A standard encoding read from the resource NAME.txt next to this class, whose lines are
 * "code TAB glyph name" (codes without a line are .notdef).
 */
public class BaseEncoding extends FontEncoding {
    BaseEncoding(String name, boolean symbolic) {
        super(name, symbolic);
        for (String[] entry : readTable(name + ".txt"))
            setGlyph(Integer.parseInt(entry[0]), entry[1]);
    }
}
