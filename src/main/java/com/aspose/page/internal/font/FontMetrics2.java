/*
 * Gives a font's cap height and x-height, using the stored value when it is nonzero. Otherwise it
 * measures the vertical extent of the outline of 'X' or 'x'. Both methods follow the same steps.
 */
package com.aspose.page.internal.font;

import com.aspose.page.font.TTFont;
import com.aspose.page.internal.collections.Enumerator;

public class FontMetrics2
{
    public static int measureCapHeight(TTFont font)
    {
        int capHeight = font.getCapHeight();

        if (capHeight != 0)
            return capHeight;

        // Lazy mode makes getGlyphIndex put the glyph into glyphIndexMap, so getGlyphPaths builds
        // a path for it.
        CharToGlyphMap glyphMap = new CharToGlyphMap(font, false);
        int glyphIndex = glyphMap.getGlyphIndex('X');
        ContourPathBuilder builder = glyphMap.getGlyphPaths().get(glyphIndex);

        Enumerator points = builder.getContours().getEnumerator();

        if (!points.hasNext())
            return 0;

        // The extent is taken from the lowest and highest endY over all contour points.
        int y = ((ContourPoint)(points.next())).getEndY();
        int top = y; // top
        int bottom = y; // bottom

        while (points.hasNext())
        {
            y = ((ContourPoint)(points.next())).getEndY();

            if (y > top)
                top = y;
            if (y < bottom)
                bottom = y;
        }

        // Integer division truncates. For example, top 1460 and bottom 0 give 146.
        return ((top - bottom) / 10);
    }

    public static int measureXHeight(TTFont font)
    {
        int xHeight = font.getXHeight();

        if (xHeight != 0)
            return xHeight;

        CharToGlyphMap glyphMap = new CharToGlyphMap(font, false);
        // Same steps as measureCapHeight, with the lowercase letter.
        int glyphIndex = glyphMap.getGlyphIndex('x');
        ContourPathBuilder builder = glyphMap.getGlyphPaths().get(glyphIndex);

        Enumerator points = builder.getContours().getEnumerator();

        if (!points.hasNext())
            return 0;

        int y = ((ContourPoint)(points.next())).getEndY();
        int top = y; // top
        int bottom = y; // bottom

        while (points.hasNext())
        {
            y = ((ContourPoint)(points.next())).getEndY();

            if (y > top)
                top = y;
            if (y < bottom)
                bottom = y;
        }

        return ((top - bottom) / 10);
    }

}
