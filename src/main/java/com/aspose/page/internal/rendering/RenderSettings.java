package com.aspose.page.internal.rendering;

import com.aspose.page.internal.font3.RenderEnvironment;

/**
 * Settings of rendering; the mode is that of {@link RenderEnvironment}.
 */
public class RenderSettings
{
    public static int getMode()
    {
        return RenderEnvironment.getMode();
    }
}
