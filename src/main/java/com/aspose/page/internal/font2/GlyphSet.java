package com.aspose.page.internal.font2;

import java.util.LinkedHashSet;

/**
 * A set of glyph keys (ids or names) in the order they were added.
 */
public class GlyphSet extends LinkedHashSet<Glyph2> {
    public GlyphSet() {
    }
}
