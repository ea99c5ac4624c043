package com.aspose.page.internal.rendering;

import com.aspose.page.internal.geometry2.Color;

/**
 * Selects the pixels of an image by their colour.
 */
public interface PixelMask
{
    /**
     * Tells whether a pixel of the colour is selected.
     */
    boolean matches(Color color);
}
