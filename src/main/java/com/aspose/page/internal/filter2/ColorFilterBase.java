package com.aspose.page.internal.filter2;

import com.aspose.page.internal.units.Color2;

/**
 * <p>Base class for color filters.</p>
 */
public abstract class ColorFilterBase implements ColorFilter
{
    /**
     * <p>Applies to a color the filter.</p>
     */
    @Override
    public Color2 apply(Color2 color)
    {
        // Returns the same instance, not a copy, so subclasses that don't override this pass
        // colors straight through.
        return color;
    }

    /**
     * <p>Returns a full clone of this filter.</p>
     */
    @Override
    public abstract ColorFilter copy();
}
