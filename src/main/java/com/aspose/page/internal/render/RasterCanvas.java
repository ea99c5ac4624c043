package com.aspose.page.internal.render;

import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.geometry2.Brush;
import com.aspose.page.internal.lineend.LineEndContext;
import com.aspose.page.internal.lineend.PathAdapter;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.runtime.Disposable;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

/**
 * Paints brushes into a raster image, within a clip built up from paths.
 */
public class RasterCanvas implements Disposable {

    private final Graphics2D graphics;
    private Area clip;

    public RasterCanvas(RasterImage image) {
        graphics = image.getNativeImage().getBufferedImage().createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
    }

    public RasterCanvas getRenderer() {
        return this;
    }

    /**
     * Combines the path with the clip as GDI+ combine modes do: 0 replace, 1 intersect, 2 union,
     * 3 exclusive or, 4 exclude (the clip minus the path), 5 complement (the path minus the clip).
     */
    public void addPath(PathBuilder path, int mode) {
        Area area = new Area(path.toShape());
        Area current = clip != null ? clip : new Area(new Rectangle2D.Float(-1e6f, -1e6f, 2e6f, 2e6f));
        switch (mode) {
            case 1:
                current.intersect(area);
                break;
            case 2:
                current.add(area);
                break;
            case 3:
                current.exclusiveOr(area);
                break;
            case 4:
                current.subtract(area);
                break;
            case 5:
                area.subtract(current);
                current = area;
                break;
            default:
                current = area;
        }
        clip = current;
        graphics.setClip(clip);
    }

    /**
     * Drops the clip.
     */
    public void flush() {
        clip = null;
        graphics.setClip(null);
    }

    public void fillRect(Brush brush, float x, float y, float width, float height) {
        graphics.setPaint(brush.toPaint());
        graphics.fill(new Rectangle2D.Float(x, y, width, height));
    }

    /**
     * Fills the rectangle with the paint (a gradient renderer, for one).
     */
    public void fillRect(java.awt.Paint paint, float x, float y, float width, float height) {
        graphics.setPaint(paint);
        graphics.fill(new Rectangle2D.Float(x, y, width, height));
    }

    /**
     * Fills the rectangle with the gradient of the brush.
     */
    public void render(LineEndContext brush, int x, int y, int width, int height) {
        graphics.setPaint(brush.toPaint());
        graphics.fillRect(x, y, width, height);
    }

    /**
     * Fills the adapter's path, under its transform, with its gradient; the rectangle bounds the
     * painting. The path's edge is hard, as a path gradient brush paints, so that it meets the
     * (hard) clip around it without a seam.
     */
    public void drawAdapter(PathAdapter adapter, float x, float y, float width, float height) {
        Shape saved = graphics.getClip();
        Area bounds = new Area(new Rectangle2D.Float(x, y, width, height));
        if (saved != null) {
            bounds.intersect(new Area(saved));
        }
        graphics.setClip(bounds);
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            g.transform(adapter.getAffineTransform());
            g.setPaint(adapter.toPaint());
            g.fill(adapter.getShape());
        } finally {
            g.dispose();
            graphics.setClip(saved);
        }
    }

    @Override
    public void dispose() {
        graphics.dispose();
    }
}
