package com.aspose.page.internal.geometry2;

import com.aspose.page.internal.imaging.ImageAttributes;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.lineend.TransformMatrix;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * A drawing surface over an image, on java.awt.Graphics2D. Coordinates go through the world
 * transform (getTransform) and then the page transform given by the page unit (0 world, 1 display,
 * 2 pixel, 3 point, 4 inch, 5 document, 6 millimetre) and the page scale. The clip is kept in world
 * coordinates.
 */
public class TextShaper {
    private final Graphics2D graphics;
    private final BufferedImage target;
    private final float dpiX;
    private final float dpiY;
    private AffineTransform world = new AffineTransform();
    private int pageUnit = 1;
    private float pageScale = 1.0f;
    private int smoothingMode;
    private int interpolationMode;
    private int pixelOffsetMode;
    private int compositingMode;
    private int compositingQuality;
    private int textRenderingHint;

    private TextShaper(BufferedImage target, float dpiX, float dpiY) {
        this.target = target;
        this.graphics = target.createGraphics();
        this.dpiX = dpiX;
        this.dpiY = dpiY;
        applyTransform();
    }

    /** A surface drawing into the image's current frame, at the image's resolution. */
    public static TextShaper fromImage(ImageBase image) {
        if (image == null) {
            throw new IllegalArgumentException("Value cannot be null.\nParameter name: image");
        }
        Image frame = image.getFrame().getImage();
        if (!(frame instanceof BufferedImage)) {
            throw new IllegalArgumentException("A Graphics object cannot be created from an image that has an indexed pixel format.");
        }
        float hr = image.getHorizontalResolution();
        float vr = image.getVerticalResolution();
        return new TextShaper((BufferedImage) frame, hr > 0 ? hr : 96f, vr > 0 ? vr : 96f);
    }

    /** A surface drawing into the buffer's pixels at 96 dpi. */
    public static TextShaper of(ImageBuffer buffer) {
        return new TextShaper(buffer.getImage(), 96f, 96f);
    }

    /** The Graphics2D the surface draws with. */
    public static Graphics2D graphicsOf(TextShaper shaper) {
        return shaper.graphics;
    }

    public Graphics2D getGraphics() {
        return graphics;
    }

    public float getDpiX() {
        return dpiX;
    }

    public float getDpiY() {
        return dpiY;
    }

    private double unitScale(float dpi) {
        switch (pageUnit) {
            case 3:
                return dpi / 72.0;
            case 4:
                return dpi;
            case 5:
                return dpi / 300.0;
            case 6:
                return dpi / 25.4;
            default:
                return 1.0;
        }
    }

    private AffineTransform pageTransform() {
        return AffineTransform.getScaleInstance(unitScale(dpiX) * pageScale, unitScale(dpiY) * pageScale);
    }

    private void applyTransform() {
        Shape clip = graphics.getClip();
        AffineTransform old = graphics.getTransform();
        AffineTransform t = pageTransform();
        t.concatenate(world);
        graphics.setTransform(t);
        if (clip != null) {
            try {
                // The clip stays where it was on the device.
                graphics.setClip(t.createInverse().createTransformedShape(old.createTransformedShape(clip)));
            } catch (java.awt.geom.NoninvertibleTransformException e) {
                graphics.setClip(null);
            }
        }
    }

    public int getPageUnit() {
        return pageUnit;
    }

    public void setPageUnit(int value) {
        pageUnit = value;
        applyTransform();
    }

    public float getPageScale() {
        return pageScale;
    }

    public void setPageScale(float value) {
        pageScale = value;
        applyTransform();
    }

    /** A copy of the world transform. */
    public TransformMatrix getTransform() {
        return new TransformMatrix((float) world.getScaleX(), (float) world.getShearY(), (float) world.getShearX(),
                (float) world.getScaleY(), (float) world.getTranslateX(), (float) world.getTranslateY());
    }

    public void setTransform(TransformMatrix matrix) {
        float[] e = matrix.getElements();
        world = new AffineTransform(e[0], e[1], e[2], e[3], e[4], e[5]);
        applyTransform();
    }

    /** Multiplies the world transform by the matrix: order 0 applies it first, 1 after. */
    public void multiplyTransform(TransformMatrix matrix, int order) {
        float[] e = matrix.getElements();
        AffineTransform m = new AffineTransform(e[0], e[1], e[2], e[3], e[4], e[5]);
        if (order == 1) {
            world.preConcatenate(m);
        } else {
            world.concatenate(m);
        }
        applyTransform();
    }

    /** Scales the world transform, the scaling applied first. */
    public void scaleTransform(float sx, float sy) {
        world.scale(sx, sy);
        applyTransform();
    }

    /** Moves the world transform, the move applied first. */
    public void translateTransform(float dx, float dy) {
        world.translate(dx, dy);
        applyTransform();
    }

    /** SmoothingMode: 2 (HighQuality) and 4 (AntiAlias) turn antialiasing on. */
    public void setSmoothingMode(int value) {
        smoothingMode = value;
        boolean on = value == 2 || value == 4;
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                on ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
        graphics.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                on ? RenderingHints.VALUE_STROKE_PURE : RenderingHints.VALUE_STROKE_DEFAULT);
    }

    public int getSmoothingMode() {
        return smoothingMode;
    }

    /**
     * InterpolationMode: 5 (NearestNeighbor) picks the nearest pixel, 3 (Bilinear) and 6
     * (HighQualityBilinear) bilinear, 2 (High), 4 (Bicubic) and 7 (HighQualityBicubic) bicubic.
     */
    public void setInterpolationMode(int value) {
        interpolationMode = value;
        Object hint;
        switch (value) {
            case 5:
                hint = RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
                break;
            case 2:
            case 4:
            case 7:
                hint = RenderingHints.VALUE_INTERPOLATION_BICUBIC;
                break;
            default:
                hint = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
                break;
        }
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
        graphics.setRenderingHint(RenderingHints.KEY_RENDERING,
                value == 2 || value == 6 || value == 7 ? RenderingHints.VALUE_RENDER_QUALITY
                        : RenderingHints.VALUE_RENDER_DEFAULT);
    }

    public int getInterpolationMode() {
        return interpolationMode;
    }

    public void setPixelOffsetMode(int value) {
        pixelOffsetMode = value;
    }

    /** CompositingMode: 0 blends over the target, 1 replaces it (alpha included). */
    public void setCompositingMode(int value) {
        compositingMode = value;
        graphics.setComposite(value == 1 ? AlphaComposite.Src : AlphaComposite.SrcOver);
    }

    public void setCompositingQuality(int value) {
        compositingQuality = value;
        graphics.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
                value == 2 ? RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY
                        : RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
    }

    /** TextRenderingHint: 3 (AntiAliasGridFit) and 4 (AntiAlias) antialias text, 5 uses LCD. */
    public void setTextRenderingHint(int value) {
        textRenderingHint = value;
        Object hint;
        switch (value) {
            case 3:
            case 4:
                hint = RenderingHints.VALUE_TEXT_ANTIALIAS_ON;
                break;
            case 5:
                hint = RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB;
                break;
            default:
                hint = RenderingHints.VALUE_TEXT_ANTIALIAS_OFF;
                break;
        }
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, hint);
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                value == 4 ? RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
    }

    public int getTextRenderingHint() {
        return textRenderingHint;
    }

    /** The clip in world coordinates; an unclipped surface gives an infinite region. */
    public ClipRegion getClip() {
        Shape clip = graphics.getClip();
        return clip == null ? new ClipRegion() : new ClipRegion(new Area(clip));
    }

    public void setClip(Region region) {
        graphics.setClip(region.isInfinite() ? null : region.toArea());
    }

    /** Combines the region with the clip, by the modes of setClip(PdfRectangle, int). */
    public void setClip(Region region, int combineMode) {
        Region r = getClip();
        r.combine(region, combineMode);
        setClip(r);
    }

    /** Combines rect with the clip: 0 replace, 1 intersect, 2 union, 3 xor, 4 exclude, 5 complement. */
    public void setClip(PdfRectangle rect, int combineMode) {
        Region r = getClip();
        r.combine(new Region(rect), combineMode);
        setClip(r);
    }

    public void resetClip() {
        graphics.setClip(null);
    }

    /** The target's pixel bounds. */
    public PdfRectangle getBounds() {
        return new PdfRectangle(0, 0, target.getWidth(), target.getHeight());
    }

    /** Fills rect with brush. */
    public void fillRectangle(Brush brush, PdfRectangle rect) {
        graphics.setPaint(brush);
        graphics.fill(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
    }

    public void fillRectangle(Brush brush, float x, float y, float width, float height) {
        fillRectangle(brush, new PdfRectangle(x, y, width, height));
    }

    /** Fills the rectangle with the paint of a path gradient made ready for painting. */
    public void fillRectangle(com.aspose.page.internal.lineend.RenderTarget target, float x, float y, float width, float height) {
        graphics.setPaint(target.toPaint());
        graphics.fill(new Rectangle2D.Float(x, y, width, height));
    }

    /** Fills the rectangle with the paint of a linear gradient made ready for painting. */
    public void fillRectangle(com.aspose.page.internal.lineend.LineEndContext target, float x, float y, float width, float height) {
        graphics.setPaint(target.toPaint());
        graphics.fill(new Rectangle2D.Float(x, y, width, height));
    }

    /** Fills the path with brush, by the path's fill rule. */
    public void fillPath(Brush brush, Shape path) {
        graphics.setPaint(brush);
        graphics.fill(path);
    }

    /** Strokes the outline of the path with the pen's brush, width, caps, joins and dashes. */
    public void drawPath(StrokePen pen, Shape path) {
        graphics.setPaint(pen.getBrush());
        graphics.setStroke(pen.toBasicStroke());
        graphics.draw(path);
    }

    /** Fills the whole target with the colour, replacing its pixels within the clip (Clear). */
    public void setFill(ArgbColor color) {
        Composite composite = graphics.getComposite();
        AffineTransform transform = graphics.getTransform();
        Shape clip = graphics.getClip();
        graphics.setTransform(new AffineTransform());
        if (clip != null) {
            graphics.setClip(transform.createTransformedShape(clip));
        }
        graphics.setComposite(AlphaComposite.Src);
        graphics.setPaint(color.toAwtColor());
        graphics.fillRect(0, 0, target.getWidth(), target.getHeight());
        graphics.setComposite(composite);
        graphics.setTransform(transform);
        graphics.setClip(clip);
    }

    /** Fills the path with the brush, by the path's fill mode. */
    public void fillPath(Brush brush, PathBuilder path) {
        graphics.setPaint(brush);
        graphics.fill(path.toShape());
    }

    /** Strokes the path with the pen. */
    public void drawPath(StrokePen pen, PathBuilder path) {
        graphics.setStroke(pen.toBasicStroke());
        graphics.setPaint(pen.getBrush());
        graphics.draw(path.toShape());
    }

    /**
     * Draws the text with its layout box's upper-left corner at point, one line under the other,
     * in the run's font and the brush.
     */
    public void drawString(String text, TextRun font, Brush brush, PointF point, TextFormat format) {
        float em = (float) (font.getSizeInPoints() * dpiY / 72.0 / unitScale(dpiY) / pageScale);
        Font awt = font.getFont().deriveFont(em);
        graphics.setFont(awt);
        graphics.setPaint(brush);
        java.awt.font.LineMetrics metrics = awt.getLineMetrics("Xg", graphics.getFontRenderContext());
        float y = point.getY() + metrics.getAscent();
        for (String line : text.split("\r\n|\n|\r", -1)) {
            graphics.drawString(line, point.getX(), y);
            y += metrics.getHeight();
        }
    }

    /** Draws the image with its upper-left corner at the point, at its physical size. */
    public void drawImageAt(ImageBase image, com.aspose.page.internal.raster.Point point) {
        drawImage(image, (float) point.getX(), (float) point.getY());
    }

    /** Draws the image at (x, y) at its physical size, given by its resolution. */
    public void drawImage(ImageBase image, float x, float y) {
        float hr = image.getHorizontalResolution();
        float vr = image.getVerticalResolution();
        float w = (float) (image.getWidth() * (hr > 0 ? dpiX / hr : 1.0) / unitScale(dpiX) / pageScale);
        float h = (float) (image.getHeight() * (vr > 0 ? dpiY / vr : 1.0) / unitScale(dpiY) / pageScale);
        graphics.drawImage(image.getFrame().getImage(), toTransform(image, new PdfRectangle(x, y, w, h)), null);
    }

    public void drawImage(ImageBase image, int x, int y) {
        drawImage(image, (float) x, (float) y);
    }

    public void drawImage(ImageBase image, PointF point) {
        drawImage(image, point.getX(), point.getY());
    }

    public void drawImage(ImageBase image, SeekPoint point) {
        drawImage(image, (float) point.getX(), (float) point.getY());
    }

    private static AffineTransform toTransform(ImageBase image, PdfRectangle dest) {
        AffineTransform t = AffineTransform.getTranslateInstance(dest.getX(), dest.getY());
        t.scale(dest.getWidth() / image.getWidth(), dest.getHeight() / image.getHeight());
        return t;
    }

    /**
     * Draws srcRect of the image (in pixels) onto the parallelogram whose upper-left, upper-right
     * and lower-left corners are destPoints, after the attributes' colour key.
     */
    public void drawImage(ImageBase image, PointF[] destPoints, PdfRectangle srcRect, int srcUnit,
            ImageAttributes attributes) {
        Image img = image.getFrame().getImage();
        if (attributes != null) {
            img = attributes.apply(img);
        }
        float w = srcRect.getWidth();
        float h = srcRect.getHeight();
        AffineTransform t = new AffineTransform((destPoints[1].getX() - destPoints[0].getX()) / w,
                (destPoints[1].getY() - destPoints[0].getY()) / w, (destPoints[2].getX() - destPoints[0].getX()) / h,
                (destPoints[2].getY() - destPoints[0].getY()) / h, destPoints[0].getX(), destPoints[0].getY());
        Shape oldClip = graphics.getClip();
        AffineTransform old = graphics.getTransform();
        graphics.transform(t);
        graphics.clip(new Rectangle2D.Float(0, 0, w, h));
        graphics.drawImage(img, Math.round(-srcRect.getX()), Math.round(-srcRect.getY()), null);
        graphics.setTransform(old);
        graphics.setClip(oldClip);
    }

    /** Draws the source pixels of the image into dest. */
    public void drawImage(ImageBase image, PdfRectangle dest, int srcX, int srcY, int srcWidth, int srcHeight,
            int srcUnit, ImageAttributes attributes) {
        PointF[] points = { new PointF(dest.getX(), dest.getY()), new PointF(dest.getRight(), dest.getY()),
                new PointF(dest.getX(), dest.getBottom()) };
        drawImage(image, points, new PdfRectangle(srcX, srcY, srcWidth, srcHeight), srcUnit, attributes);
    }

    /** Draws srcRect of the image (in pixels) into destRect. */
    public void draw(ImageBase image, java.awt.Rectangle destRect, java.awt.Rectangle srcRect, int srcUnit) {
        drawImage(image, new PdfRectangle(destRect.x, destRect.y, destRect.width, destRect.height), srcRect.x,
                srcRect.y, srcRect.width, srcRect.height, srcUnit, null);
    }

    /** Draws the source pixels of the image into destRect after the colour transform. */
    public void blitTransformed(ImageBase image, IntRectangle destRect, int srcX, int srcY, int srcWidth,
            int srcHeight, int srcUnit, com.aspose.page.internal.imaging.ColorTransform transform) {
        Image img = image.getFrame().getImage();
        if (transform != null) {
            BufferedImage src = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = src.createGraphics();
            g.drawImage(img, 0, 0, null);
            g.dispose();
            img = transform.apply(src);
        }
        Shape oldClip = graphics.getClip();
        AffineTransform old = graphics.getTransform();
        graphics.translate(destRect.getX(), destRect.getY());
        graphics.scale((double) destRect.getWidth() / srcWidth, (double) destRect.getHeight() / srcHeight);
        graphics.clip(new Rectangle2D.Float(0, 0, srcWidth, srcHeight));
        graphics.drawImage(img, -srcX, -srcY, null);
        graphics.setTransform(old);
        graphics.setClip(oldClip);
    }

    /**
     * The size text takes in page units, wrapped to layoutArea's width when that is positive and
     * the format allows wrapping (flag 0x1000 not set).
     */
    public SizeF measureString(String text, TextRun font, SizeF layoutArea, TextFormat format) {
        return shape(text, font, layoutArea, format, null, null);
    }

    /** As measureString with a layout width and no height limit. */
    public SizeF measureString(String text, TextRun font, int width, TextFormat format) {
        return shape(text, font, new SizeF(width, 0), format, null, null);
    }

    public SizeF shape(String text, TextRun font, SizeF layoutArea, TextFormat format) {
        return shape(text, font, layoutArea, format, null, null);
    }

    /**
     * As measureString; charactersFitted[0] and linesFilled[0], when the arrays are given, receive
     * the number of characters and lines measured.
     */
    public SizeF shape(String text, TextRun font, SizeF layoutArea, TextFormat format, int[] charactersFitted,
            int[] linesFilled) {
        // The em size in page units: the font's size in points at this resolution, over the page scale.
        float em = (float) (font.getSizeInPoints() * dpiY / 72.0 / unitScale(dpiY) / pageScale);
        Font awt = font.getFont().deriveFont(em);
        FontRenderContext frc = new FontRenderContext(null, true, true);
        float lineHeight = (float) awt.getLineMetrics("Xg", frc).getHeight();
        boolean wrap = layoutArea.getWidth() > 0 && (format == null || (format.getFormatFlags() & 0x1000) == 0);
        List<String> lines = new ArrayList<String>();
        List<Integer> softBreaks = new ArrayList<Integer>();
        for (String para : text.split("\r\n|\n|\r", -1)) {
            if (!wrap) {
                lines.add(para);
                continue;
            }
            StringBuilder line = new StringBuilder();
            for (String word : para.split("(?<= )")) {
                String candidate = line.toString() + word;
                if (line.length() > 0
                        && awt.getStringBounds(candidate.trim(), frc).getWidth() > layoutArea.getWidth()) {
                    softBreaks.add(lines.size());
                    lines.add(line.toString());
                    line.setLength(0);
                }
                line.append(word);
            }
            lines.add(line.toString());
        }
        int maxLines = layoutArea.getHeight() > 0 ? Math.max(1, (int) (layoutArea.getHeight() / lineHeight)) : lines.size();
        int count = Math.min(lines.size(), maxLines);
        // Trailing spaces count only with flag 0x800 (measure trailing spaces).
        boolean trailing = format != null && (format.getFormatFlags() & 0x800) != 0;
        float width = 0;
        int chars = 0;
        for (int i = 0; i < count; i++) {
            String line = trailing ? lines.get(i) : lines.get(i).replaceAll("\\s+$", "");
            width = Math.max(width, (float) awt.getStringBounds(line, frc).getWidth());
            chars += lines.get(i).length();
            if (i < count - 1 && !softBreaks.contains(i)) {
                chars++;
            }
        }
        if (charactersFitted != null) {
            charactersFitted[0] = Math.min(text.length(), chars);
        }
        if (linesFilled != null) {
            linesFilled[0] = count;
        }
        return new SizeF(width, lineHeight * count);
    }

    public void dispose() {
        graphics.dispose();
    }
}
