/*
 * Contract that tests a GlyphBuffer together with an int array.
 */
package com.aspose.page.internal.font2;

abstract interface Matcher
{
  boolean matches(GlyphBuffer paramGlyphBuffer, int[] paramArrayOfInt);
}
