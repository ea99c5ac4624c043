package com.aspose.xps;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.graphics2.Type1Font;

/**
 * The device font of a DrFont: a Type1Font over the native font of the same family, style and
 * size.
 */
public class FontWrapper extends Type1Font
{
    FontWrapper(DrFont font)
    {
        super(new java.awt.Font(font.getFamilyName(), font.getStyle(), 1).deriveFont(font.getSizePoints()), font);
    }
}
