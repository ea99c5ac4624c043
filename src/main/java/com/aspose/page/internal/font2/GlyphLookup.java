/*
 * Declares lookup of a glyph matcher by set and index.
 */
package com.aspose.page.internal.font2;

interface GlyphLookup {
    ExtendedMatcher getGlyph(int belongsToSet, int index);
}
