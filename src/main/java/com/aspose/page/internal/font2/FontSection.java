/*
 * FontElement extended with a GlyphSet, a root Font2, and a settable name.
 */
package com.aspose.page.internal.font2;

public abstract interface FontSection
  extends FontElement
{
  GlyphSet getSection();
  
  Font2 getRoot();
  
  String getName();
  
  void setName(String paramString);
}
