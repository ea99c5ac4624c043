/*
 * Matcher that adds matching against a GlyphBuffer alone, and against a buffer, an int array and
 * an int.
 */
package com.aspose.page.internal.font2;

abstract interface ExtendedMatcher
  extends Matcher
{
  boolean matches(GlyphBuffer paramGlyphBuffer);
  
  boolean matches(GlyphBuffer paramGlyphBuffer, int[] paramArrayOfInt, int paramInt);
}
