/*
 * Resolves a Glyph to a Glyph2; two setters pair a Glyph2 with an int, one also with a string.
 */
package com.aspose.page.internal.font2;

abstract interface SymbolResolver
{
  Glyph2 resolve(Glyph paramGlyph);
  
  void setIndex(Glyph2 paramGlyph2, int paramInt);
  
  void setIndexNamed(Glyph2 paramGlyph2, int paramInt, String paramString);
}
