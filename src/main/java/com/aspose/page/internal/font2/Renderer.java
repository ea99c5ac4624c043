/*
 * Public drawing contract with draw overloads that take a FontElement plus either a long or a
 * Glyph2, optionally followed by a Glyph and a FontOutline.
 */
package com.aspose.page.internal.font2;

public abstract interface Renderer
{
  void draw(FontElement paramFontElement, long paramLong);
  
  void draw(FontElement paramFontElement, long paramLong, FontOutline paramFontOutline);
  
  void draw(FontElement paramFontElement, Glyph2 paramGlyph2);
  
  void draw(FontElement paramFontElement, Glyph2 paramGlyph2, FontOutline paramFontOutline);
  
  void draw(FontElement paramFontElement, Glyph2 paramGlyph2, Glyph paramGlyph, FontOutline paramFontOutline);
  
  /**
   * Takes the same arguments as the four-parameter draw overload just above it.
   */
  void drawCached(FontElement paramFontElement, Glyph2 paramGlyph2, Glyph paramGlyph, FontOutline paramFontOutline);
}
