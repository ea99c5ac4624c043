/*
 * Font abstraction that joins encoding data and a glyph table keyed by name with an AWT font,
 * size, style and transform. The deriveFont overloads give variants with a changed size, style or
 * transform, and clone gives a copy.
 */
package com.aspose.page;

import com.aspose.page.font.DrFont;

import java.awt.Font;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.HashMap;

public interface ITrFont {
    int getFontType();
    int getFID();
    String getFontName();
    String getEncodingTable();
    String[] getEncoding();
    HashMap<String, IGlyph> getCharStrings();

    DrFont getFont();

    Font getNativeFont();

    AffineTransform getTransform();

    float getSize();

    int getStyle();

    ITrFont deriveFont(float size);

    ITrFont deriveFont(int style);

    ITrFont deriveFont(float size, int style);

    ITrFont deriveFont(AffineTransform trm);

    float getCharWidth(char code);

    Shape getOutline(char code, float x, float y);

    ITrFont clone();

}
