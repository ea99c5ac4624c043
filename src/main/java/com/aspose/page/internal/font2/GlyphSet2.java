/*
 * Contract exposing a name table, all glyphs, glyph search by string, and a Glyph outline for a
 * Glyph2.
 */
package com.aspose.page.internal.font2;

public abstract interface GlyphSet2
{
  NameIndexType getNameTable();
  
  Glyph2[] getGlyphs();
  
  Glyph2[] findGlyphs(String paramString);
  
  Glyph getOutline(Glyph2 paramGlyph2);
}
