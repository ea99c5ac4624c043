package com.aspose.page.internal.font;

import com.aspose.page.font.TTFont;

import java.util.HashMap;
import java.util.Map;

/**
 * Font family class definition: contains each font style variation available for the given family.
 */
public class FontFamily
{
    /**
     * Family name
     */
    private final String name;

    /**
     * Font style variations available for this family
     */
    private final Map<Integer, TTFont> fontsByStyle;

    /**
     * Creates the font family with the given name
     *
     * @param name
     *            family name
     */
    public FontFamily(String name)
    {
        this.name = name;
        this.fontsByStyle = new HashMap<Integer, TTFont>();
    }

    /**
     * Gets the family name.
     *
     * @return family name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Gets the number of fonts for this family.
     *
     * @return fonts count
     */
    public int getFontCount()
    {
        return fontsByStyle.size();
    }

    /**
     * Adds TrueType font for this family.
     *
     * @param font TrueType font object
     */
    public void addFont(TTFont font)
    {
        // One font per style value; a second font with the same style replaces the first.
        fontsByStyle.put(font.getStyle(), font);
    }

    /**
     * Tries to find font from this family by certain style. If there is no such font, the style with one of its
     * flags removed is tried, then the base variation (style 0), and finally any of available fonts is returned.
     *
     * @param style
     *            font style
     * @param exactMatch
     *            specifies whether only exact style could be returned
     * @return font object or null if the family is empty or no exact match was found
     */
    public TTFont findFont(int style, boolean exactMatch)
    {
        if(fontsByStyle.size() == 0)
        {
            return null;
        }
        // An exact style hit wins whatever exactMatch says.
        TTFont f1 = fontsByStyle.get(style);
        if(f1 != null)
        {
            return f1;
        }
        if(exactMatch)
        {
            return null;
        }
        // Each fallback clears one flag from the requested style, not from the previous attempt.
        // Style 5 tries 5, then 1, 5, 5, 4, then 0, then any font.
        TTFont f2 = fontsByStyle.get(style & ~4);
        if(f2 != null)
        {
            return f2;
        }
        TTFont f3 = fontsByStyle.get(style & ~8);
        if(f3 != null)
        {
            return f3;
        }
        TTFont f4 = fontsByStyle.get(style & ~2);
        if(f4 != null)
        {
            return f4;
        }
        TTFont f5 = fontsByStyle.get(style & ~1);
        if(f5 != null)
        {
            return f5;
        }

        TTFont ff = fontsByStyle.get(0);
        if(ff != null)
        {
            return ff;
        }
        // HashMap order decides which remaining font is returned.
        for(TTFont ff1 : fontsByStyle.values())
        {
            return ff1;
        }
        return null;
    }

}
