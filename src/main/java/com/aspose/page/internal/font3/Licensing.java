package com.aspose.page.internal.font3;

/**
 * Tells whether images are written with the corrections of the compatibility mode (the resolution
 * chunk of PNG, 16-bit BMP re-encoded): status 1 in that mode of {@link RenderEnvironment}, 0 otherwise.
 */
final class Licensing
{
    private Licensing()
    {
    }

    static int getStatus()
    {
        return RenderEnvironment.getMode();
    }
}
