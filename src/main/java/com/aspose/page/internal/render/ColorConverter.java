package com.aspose.page.internal.render;

import com.aspose.page.internal.units.Color2;

import java.awt.Color;

/**
 * Converts AWT colors to Color2.
 */
public class ColorConverter
{
    /*
     Creates a Color2 from the specified AWT color.
     */
    public static Color2 convertColor(final Color aColor)
    {
        return new Color2(aColor.getAlpha(), aColor.getRed(), aColor.getGreen(), aColor.getBlue());
    }
}
