package com.aspose.page.internal.font;

import com.aspose.page.font.TTFont;

/**
 * A set of fonts to search by family name and style.
 */
public interface FontSet
{
    /**
     * Finds a font of a family with a style; null when there is none.
     */
    TTFont findFont(String familyName, int style, boolean tryDeep);

    /**
     * Finds a font of the default family with a style.
     */
    TTFont findFontByIndex(int style);

    /**
     * Finds the first font that can be loaded.
     */
    TTFont findDefaultFont();
}
