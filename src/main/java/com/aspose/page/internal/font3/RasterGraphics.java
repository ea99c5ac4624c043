/*
 * Wraps a TextShaper made over the native image of a RasterImage, so drawing through getGraphics
 * lands in that raster; dispose releases the shaper.
 */
package com.aspose.page.internal.font3;

import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.runtime.Disposable;

/**
 * The graphics that draw into a raster.
 */
public class RasterGraphics implements Disposable
{
    private final TextShaper graphics;

    public RasterGraphics(RasterImage image)
    {
        this.graphics = TextShaper.fromImage(image.getNativeImage());
    }

    public TextShaper getGraphics()
    {
        return graphics;
    }

    @Override
    public void dispose()
    {
        graphics.dispose();
    }
}
