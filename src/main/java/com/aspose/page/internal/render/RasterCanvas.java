package com.aspose.page.internal.render;

import com.aspose.page.internal.lineend.LineEndContext;
import com.aspose.page.internal.runtime.Disposable;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Paints brushes into a raster image.
 */
public class RasterCanvas implements Disposable {

    private final Graphics2D graphics;

    public RasterCanvas(RasterImage image) {
        graphics = image.getImage().createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
    }

    public RasterCanvas getRenderer() {
        return this;
    }

    /**
     * Fills the rectangle with the gradient of the brush.
     */
    public void render(LineEndContext brush, int x, int y, int width, int height) {
        graphics.setPaint(brush.toPaint());
        graphics.fillRect(x, y, width, height);
    }

    @Override
    public void dispose() {
        graphics.dispose();
    }
}
