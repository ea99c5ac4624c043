package com.aspose.page.internal.font2;

/**
 * Value, scale, offset and factor each have a getter and a setter, while root and base are
 * read-only. getKerning takes two glyphs, and getGlyphWidth and getGlyphBBox take one.
 */
public abstract interface FontMetrics
{
  boolean hasKerning();
  
  BoundingBox getFontBBox();
  
  FontOutline getFontMatrix();
  
  long getUnitsPerEm();
  
  void setUnitsPerEm(long paramLong);
  
  double getValue();
  
  void setValue(double paramDouble);
  
  double getScale();
  
  void setScale(double paramDouble);
  
  double getOffset();
  
  void setOffset(double paramDouble);
  
  double getFactor();
  
  void setFactor(double paramDouble);
  
  double getRoot();
  
  double getBase();
  
  double getKerning(Glyph2 paramGlyph2a, Glyph2 paramGlyph2b);
  
  double getGlyphWidth(Glyph2 paramGlyph2);
  
  BoundingBox getGlyphBBox(Glyph2 paramGlyph2);
  
  double scaleBy(double paramDouble);
  
  double shiftBy(double paramDouble);
  
  double roundTo(double paramDouble);
  
  double clampTo(double paramDouble);
  
  double wrapAt(double paramDouble);
  
  double getTextWidth(String paramString, double paramDouble);
}
