package com.aspose.page.internal.font3;

/**
 * The mode text is measured in: that of {@link RenderEnvironment}.
 */
public final class FontEnvironment
{
    private FontEnvironment()
    {
    }

    public static int getMode()
    {
        return RenderEnvironment.getMode();
    }
}
