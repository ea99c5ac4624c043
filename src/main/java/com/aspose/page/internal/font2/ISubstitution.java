package com.aspose.page.internal.font2;

/**
 * A lookup that changes the glyphs of a buffer.
 */
interface ISubstitution {
    void apply(GlyphBuffer glyphs);
}
