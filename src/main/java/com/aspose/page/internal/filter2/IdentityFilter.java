package com.aspose.page.internal.filter2;

/**
 * <p>ColorFilter that performs no modifications to a color.</p>
 */
public class IdentityFilter extends ColorFilterBase
{
    /**
     * <p>Returns a full clone of this filter.</p>
     */
    @Override
    public ColorFilter copy()
    {
        // apply is inherited, so each input color comes back as the same object.
        return new IdentityFilter();
    }
}
