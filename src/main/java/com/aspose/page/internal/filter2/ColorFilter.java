package com.aspose.page.internal.filter2;

import com.aspose.page.internal.units.Color2;

/**
 * <p>Defines the method required of any object that needs to alter or convert individual
 * colors.</p>
 */
public interface ColorFilter
{
    /**
     * <p>Apply the filter to a base color, and return the resulting color.</p>
     */
    Color2 apply(Color2 color);

    /**
     * <p>Create and return a copy of this instance of the implementing class.</p>
     */
    ColorFilter copy();
}
