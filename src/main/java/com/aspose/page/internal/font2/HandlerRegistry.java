/*
 * Contract accepting GlyphBuffer instances paired with either an int or a string.
 */
package com.aspose.page.internal.font2;

abstract interface HandlerRegistry
{
  void register(int paramInt, GlyphBuffer paramGlyphBuffer);
  
  void registerNamed(String paramString, GlyphBuffer paramGlyphBuffer);
}
