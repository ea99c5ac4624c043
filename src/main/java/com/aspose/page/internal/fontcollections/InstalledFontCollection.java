package com.aspose.page.internal.fontcollections;

import com.aspose.page.internal.geometry2.FontFamily;

/**
 * The font families installed on the system, as Java2D sees them.
 */
public class InstalledFontCollection
{
    public FontFamily[] getFamilies()
    {
        return FontFamily.getFamilies();
    }
}
