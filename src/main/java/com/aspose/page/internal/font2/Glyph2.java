package com.aspose.page.internal.font2;

/**
 * The key a glyph is looked up by: either its index (GlyphId) or its name (GlyphName).
 */
public abstract class Glyph2 {
    /** This key as a glyph index, or null when it is a name. */
    public GlyphId asGlyphId() {
        return null;
    }

    /** This key as a glyph name, or null when it is an index. */
    public GlyphName asName() {
        return null;
    }

    /** True when the two keys do not name the same glyph. */
    public static boolean isDifferent(Glyph2 a, Glyph2 b) {
        return a == null ? b != null : !a.equals(b);
    }
}
