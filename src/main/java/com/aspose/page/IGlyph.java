/*
 * Read-only accessors for one glyph's character code, name, metrics and AWT glyph vector.
 */
package com.aspose.page;

import java.awt.font.GlyphVector;

public interface IGlyph {
    float getAdvanceWidth();
    char getCharCode();
    float getLeftSideBearing();
    String getCharName();
    GlyphVector getGlyphVector();
}
