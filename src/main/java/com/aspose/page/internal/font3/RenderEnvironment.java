package com.aspose.page.internal.font3;

/**
 * The rendering mode of the process: 0 draws through the graphics as it is; 1 is the compatibility mode,
 * where images are drawn at device pixels and thin lines and small text are scaled up to stay visible.
 */
public final class RenderEnvironment
{
    private static volatile int mode;

    private RenderEnvironment()
    {
    }

    public static int getMode()
    {
        return mode;
    }

    public static void setMode(int value)
    {
        mode = value;
    }
}
