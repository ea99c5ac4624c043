/*
 * Public font contract: family, style and full names with setters, weight and ascent, accessors
 * for related nodes, metrics, tables, glyphs, definition and writer, and toFont, which takes a
 * FontFormat2 and returns a Font2.
 */
package com.aspose.page.internal.font2;

public abstract interface FontElement
{
  FontFormat2 getFormat();
  
  String getFamilyName();
  
  void setFamilyName(String paramString);
  
  int getWeight();
  
  String getStyleName();
  
  void setStyleName(String paramString);
  
  String getFullName();
  
  void setFullName(String paramString);
  
  FontNode getPrimaryNode();
  
  FontNode getSecondaryNode();
  
  int getAscent();
  
  FontMetrics getEvaluator();
  
  IndexedTable getIndexedTable();
  
  GlyphSet2 getGlyphSet();
  
  FontDefinition getDefinition();
  
  FontWriter2 getWriter();
  
  Font2 toFont(FontFormat2 paramFontFormat2);
}
