package com.aspose.page.internal.postscript;

import com.aspose.page.IMultiPageDevice;
import com.aspose.page.PageCanvas;
import com.aspose.page.internal.graphics2.TexturePattern;
import com.aspose.page.internal.icc.ColorTransform;
import com.aspose.page.internal.shading.Shading;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.Serializable;

/**
 * The PostScript graphics state: current transformation matrix, path, clip, color, line
 * parameters, font and the device-dependent parameters, together with the canvas that painting
 * goes to. The path is expressed in the current user space (it is re-expressed whenever the CTM
 * changes, so it stays put on the device) and the clip in device space.
 */
public class GraphicsState2 extends PsAtom implements Serializable {

    private transient PageCanvas canvas;
    private AffineTransform ctm = new AffineTransform();
    private GeneralPath path = new GeneralPath();
    /** Clip in device space; null means no clip beyond the page. */
    private Shape clip;
    /** The clip last set on the canvas and the page it was set on, shared by the state's copies. */
    private transient Object[] canvasClip = new Object[2];
    private String colorSpaceName = "DeviceGray";
    private ColorSpace3 colorSpace;
    private float[] components = { 0f };
    private Paint paint = Color.BLACK;
    private PsObject[] patternArgs;
    private float lineWidth = 1f;
    private int lineCap;
    private int lineJoin;
    private float miterLimit = 10f;
    private float[] dashArray;
    private float dashOffset;
    private boolean strokeAdjust;
    private double flatness = 1.0;
    private float smoothness;
    private boolean overprint;
    private PsDictionary font;
    private PsDictionary rootFont;
    private PsObject transfer = new PsProcedure(0, false);
    private PsObject colorTransfer = transfer;
    private PsObject blackGeneration = transfer;
    private PsObject undercolorRemoval = transfer;
    private PsObject tintTransform = transfer;
    private String colorRenderingName = "DefaultColorRendering";
    private ColorTransform colorTransform;
    private long snapshotId;
    /** Collects the filled paths in device space while a Type 3 glyph is drawn to be kept; else null. */
    private GeneralPath glyphOutline;
    /** The context of the painting operator, for patterns. */
    private transient ExecutionContext context;

    public GraphicsState2(PageCanvas canvas) {
        super("gstate", true);
        this.canvas = canvas;
    }

    // Canvas

    public PageCanvas getCanvas() {
        return canvas;
    }

    public PageCanvas getPage() {
        return canvas;
    }

    /** Sets the page size of the canvas (page size operators). */
    public void setDimension(Dimension dimension) {
        canvas.setSize(dimension);
    }

    /** Brings the state back to the defaults after the page has changed. */
    public void refresh() {
        initGraphics();
    }

    /** Paints the whole page white (erasepage). */
    public void erasePage() {
        Dimension size = canvas.getSize();
        canvas.setTransform(new AffineTransform());
        applyClip(null);
        canvas.setPaint(Color.WHITE);
        canvas.fill(new java.awt.Rectangle(0, 0, size.width, size.height));
    }

    /** initgraphics: default matrix, new path, no clip, black, default line parameters. */
    public void initGraphics() {
        ctm = new AffineTransform();
        path = new GeneralPath();
        clip = null;
        setColorSpace("DeviceGray");
        lineWidth = 1f;
        lineCap = 0;
        lineJoin = 0;
        miterLimit = 10f;
        dashArray = null;
        dashOffset = 0f;
        strokeAdjust = false;
    }

    /** Drops the canvas and the path; the state is no longer used. */
    public void dispose() {
        path = null;
        context = null;
    }

    // Copies

    /** A copy with its own matrix, path and arrays, on the same canvas. */
    public GraphicsState2 createCopy() {
        GraphicsState2 copy = new GraphicsState2(canvas);
        copy.copyFrom(this);
        return copy;
    }

    /** Takes every parameter of another state (setgstate). */
    public void copyFrom(GraphicsState2 other) {
        canvas = other.canvas;
        canvasClip = other.canvasClip;
        ctm = new AffineTransform(other.ctm);
        path = other.path == null ? new GeneralPath() : (GeneralPath) other.path.clone();
        clip = other.clip;
        colorSpaceName = other.colorSpaceName;
        colorSpace = other.colorSpace;
        components = other.components.clone();
        paint = other.paint;
        patternArgs = other.patternArgs;
        lineWidth = other.lineWidth;
        lineCap = other.lineCap;
        lineJoin = other.lineJoin;
        miterLimit = other.miterLimit;
        dashArray = other.dashArray == null ? null : other.dashArray.clone();
        dashOffset = other.dashOffset;
        strokeAdjust = other.strokeAdjust;
        flatness = other.flatness;
        smoothness = other.smoothness;
        overprint = other.overprint;
        font = other.font;
        rootFont = other.rootFont;
        transfer = other.transfer;
        colorTransfer = other.colorTransfer;
        blackGeneration = other.blackGeneration;
        undercolorRemoval = other.undercolorRemoval;
        tintTransform = other.tintTransform;
        colorRenderingName = other.colorRenderingName;
        colorTransform = other.colorTransform;
        glyphOutline = other.glyphOutline;
    }

    @Override
    public Object clone() {
        return createCopy();
    }

    public long getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(long snapshotId) {
        this.snapshotId = snapshotId;
    }

    // Matrix

    /** A copy of the CTM. */
    public AffineTransform getTransform() {
        return new AffineTransform(ctm);
    }

    /**
     * Replaces the CTM. The path stays where it is on the device: its coordinates are
     * re-expressed in the new user space.
     */
    public void setTransform(AffineTransform transform) {
        AffineTransform old = ctm;
        ctm = new AffineTransform(transform);
        if (path != null) {
            try {
                AffineTransform change = ctm.createInverse();
                change.concatenate(old);
                path.transform(change);
            } catch (java.awt.geom.NoninvertibleTransformException e) {
                // A degenerate matrix leaves the path coordinates as they were.
            }
        }
    }

    /** Multiplies the CTM by the matrix (concat). */
    public void concatenate(AffineTransform transform) {
        AffineTransform next = new AffineTransform(ctm);
        next.concatenate(transform);
        setTransform(next);
    }

    public void translate(double tx, double ty) {
        concatenate(AffineTransform.getTranslateInstance(tx, ty));
    }

    public void scale(double sx, double sy) {
        concatenate(AffineTransform.getScaleInstance(sx, sy));
    }

    /** Rotates user space by the angle in radians. */
    public void rotate(double theta) {
        concatenate(AffineTransform.getRotateInstance(theta));
    }

    // Path

    public GeneralPath getPath() {
        return path;
    }

    /** Starts an empty path (newpath) and returns it. */
    public GeneralPath newPath() {
        path = new GeneralPath();
        return path;
    }

    /** The current point in user space, or null when the path is empty. */
    public Point2D getCurrentPoint() {
        return path == null ? null : path.getCurrentPoint();
    }

    /**
     * Moves the glyph origin by the offsets, as showing a glyph does: user space is translated,
     * so the next glyph is drawn at the new origin.
     */
    public void advancePoint(double dx, double dy) {
        translate(dx, dy);
    }

    /** Replaces the curves of the path by straight lines (flattenpath). */
    public void flatten() {
        GeneralPath flat = new GeneralPath(path.getWindingRule());
        flat.append(path.getPathIterator(null, flatness), false);
        path = flat;
    }

    /** Replaces the path by the outline of its stroke (strokepath). */
    public void strokePath() {
        GeneralPath outline = new GeneralPath(createStroke().createStrokedShape(path));
        path = outline;
    }

    // Clip

    /** Intersects the clip with the current path (clip). */
    public void clip(Shape shape) {
        Shape device = ctm.createTransformedShape(shape);
        if (clip == null) {
            clip = device;
        } else {
            Area area = new Area(clip);
            area.intersect(new Area(device));
            clip = area;
        }
    }

    /** Sets the clip to the shape given in user space; null removes it. */
    public void setClip(Shape shape) {
        clip = shape == null ? null : ctm.createTransformedShape(shape);
    }

    /** Intersects the clip with the path, keeping its winding rule (clip, eoclip). */
    public void setClipPath(GeneralPath clipPath) {
        clip(clipPath);
    }

    public void initClip() {
        clip = null;
    }

    /** Makes the clip the current path, in user space (clippath); without a clip, the page. */
    public void clipPath() {
        Dimension size = canvas.getSize();
        Shape device = clip != null ? clip : new java.awt.Rectangle(0, 0, size.width, size.height);
        try {
            path = new GeneralPath(ctm.createInverse().createTransformedShape(device));
        } catch (java.awt.geom.NoninvertibleTransformException e) {
            path = new GeneralPath(device);
        }
    }

    // Painting

    /** Remembers the context that painting with a pattern needs. */
    public void applyContext(ExecutionContext context) {
        this.context = context;
    }

    public void fill() {
        fill(context);
    }

    /** Fills the current path with the current color; the current path is then empty. */
    public void fill(ExecutionContext context) {
        this.context = context;
        if (patternArgs != null && patternArgs.length == 1 && patternArgs[0] instanceof WrapperObject
                && ((WrapperObject) patternArgs[0]).getValue() instanceof Shading) {
            // a shading pattern: the shading, in the pattern's space, painted over the path
            AffineTransform patternSpace = paint instanceof TexturePattern
                    ? ((TexturePattern) paint).getPatternTransform() : null;
            paintShading((Shading) ((WrapperObject) patternArgs[0]).getValue(),
                    patternSpace != null ? patternSpace : new AffineTransform(), ctm.createTransformedShape(path), true);
            newPath();
            return;
        }
        if (glyphOutline != null) {
            glyphOutline.append(ctm.createTransformedShape(path), false);
        }
        prepareCanvas();
        canvas.fill(path);
        newPath();
    }

    /** Sets the path that collects the filled paths in device space; null collects none. */
    public void setGlyphOutline(GeneralPath glyphOutline) {
        this.glyphOutline = glyphOutline;
    }

    /** Paints the shading over the clip (shfill), with the shading space the user space. */
    public void shadingFill(Shading shading, ExecutionContext context) {
        this.context = context;
        paintShading(shading, ctm, null, false);
    }

    /**
     * Renders the shading into an image over the device area (the page within the clip, the
     * area given and the shading's BBox) and draws it clipped to that area; a pattern also
     * paints the Background first.
     */
    private void paintShading(Shading shading, AffineTransform toDevice, Shape area, boolean pattern) {
        Dimension size = canvas.getSize();
        Area region = new Area(new java.awt.Rectangle(0, 0, size.width, size.height));
        if (clip != null) {
            region.intersect(new Area(clip));
        }
        if (area != null) {
            region.intersect(new Area(area));
        }
        if (shading.getBBox() != null) {
            region.intersect(new Area(toDevice.createTransformedShape(shading.getBBox())));
        }
        java.awt.Rectangle bounds = region.getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        canvas.setTransform(new AffineTransform());
        applyClip(region);
        Integer background = pattern ? shading.getBackground(context) : null;
        if (background != null) {
            canvas.setPaint(new Color(background.intValue()));
            canvas.fill(region);
        }
        // four image pixels a unit, fewer for large areas (at most some 4 million pixels)
        double scale = Math.min(4, Math.sqrt(4e6 / ((double) bounds.width * bounds.height)));
        BufferedImage image = new BufferedImage(Math.max(1, (int) Math.ceil(bounds.width * scale)),
                Math.max(1, (int) Math.ceil(bounds.height * scale)), BufferedImage.TYPE_INT_ARGB);
        AffineTransform toImage = AffineTransform.getScaleInstance(scale, scale);
        toImage.translate(-bounds.x, -bounds.y);
        toImage.concatenate(toDevice);
        shading.paint(image, toImage, context);
        AffineTransform placement = AffineTransform.getTranslateInstance(bounds.x, bounds.y);
        placement.scale(1 / scale, 1 / scale);
        canvas.drawImage(image, placement, null);
    }

    /**
     * Draws the text in the font on the canvas, as the device's own text, with its origin at the
     * origin of the user space given and its glyphs at the offsets given.
     */
    public void drawString(com.aspose.page.ITrFont font, String text, float[] offsets, AffineTransform userSpace) {
        AffineTransform saved = ctm;
        ctm = userSpace;
        prepareCanvas();
        ctm = saved;
        canvas.setFont(font);
        canvas.drawString(text, offsets, 0, 0);
    }

    /** Marks the start of a stroke; the stroke parameters apply until endStroke. */
    public void beginStroke() {
        prepareCanvas();
        canvas.setStroke(createStroke());
    }

    /** Strokes the current path with the stroke set up by beginStroke; the path is then empty. */
    public void endStroke() {
        canvas.draw(path);
        newPath();
    }

    /** Strokes the shape with the matrix concatenated to the CTM for the line parameters. */
    public void stroke(Shape shape, AffineTransform transform) {
        prepareCanvas();
        AffineTransform lineSpace = new AffineTransform(ctm);
        if (transform != null) {
            lineSpace.concatenate(transform);
            try {
                shape = transform.createInverse().createTransformedShape(shape);
            } catch (java.awt.geom.NoninvertibleTransformException e) {
                return;
            }
        }
        canvas.setTransform(lineSpace);
        canvas.setStroke(createStroke());
        canvas.draw(shape);
    }

    /** Draws the image placed by its ImageMatrix, which maps user space into image space. */
    public void drawImage(BufferedImage image, AffineTransform imageMatrix) {
        AffineTransform toUser;
        try {
            toUser = imageMatrix.createInverse();
        } catch (java.awt.geom.NoninvertibleTransformException e) {
            return;
        }
        prepareCanvas();
        canvas.drawImage(image, toUser, null);
    }

    /** Draws the image a glyph procedure painted, for the glyph cid of the font. */
    public void drawImage(Integer cid, String fontName, BufferedImage image, AffineTransform imageMatrix) {
        drawImage(image, imageMatrix);
    }

    private void prepareCanvas() {
        canvas.setTransform(new AffineTransform());
        applyClip(clip);
        canvas.setTransform(ctm);
        canvas.setPaint(paint);
        if (paint instanceof TexturePattern && ((TexturePattern) paint).getPatternTransform() != null) {
            // the pattern matrix maps pattern space to the device; the canvas paints in user space
            TexturePattern pattern = (TexturePattern) paint;
            TexturePattern inUserSpace = new TexturePattern(pattern.getImage(), pattern.getAnchorRect(), pattern.getWrapMode());
            try {
                AffineTransform toUser = ctm.createInverse();
                toUser.concatenate(pattern.getPatternTransform());
                inUserSpace.setPatternTransform(toUser);
                canvas.setPaint(inUserSpace);
            } catch (java.awt.geom.NoninvertibleTransformException e) {
                // a degenerate CTM paints nothing visible anyway
            }
        }
    }

    /**
     * Sets the clip (in device space) on the canvas when it is not the one set last: the canvas
     * drops its clip group and opens a new one with this clip.
     */
    private void applyClip(Shape shape) {
        Integer page = canvas instanceof IMultiPageDevice ? ((IMultiPageDevice) canvas).getCurrentPageNumber() : 0;
        if (shape != canvasClip[0] || !page.equals(canvasClip[1])) {
            canvas.initClip();
            canvas.setClip(shape);
            canvasClip[0] = shape;
            canvasClip[1] = page;
        }
    }

    private BasicStroke createStroke() {
        float width = lineWidth <= 0 ? 0f : lineWidth;
        float[] dash = dashArray != null && dashArray.length > 0 ? dashArray : null;
        return new BasicStroke(width, lineCap, lineJoin, Math.max(1f, miterLimit), dash, dashOffset);
    }

    // Color

    public String getColorSpaceName() {
        return colorSpaceName;
    }

    /** The current color space object, or null for a device color space. */
    public ColorSpace3 getColorSpace() {
        return colorSpace;
    }

    /** Selects a device color space and its initial color (black). */
    public void setColorSpace(String name) {
        colorSpaceName = name;
        colorSpace = null;
        patternArgs = null;
        components = "DeviceCMYK".equals(name) ? new float[] { 0, 0, 0, 1 }
                : "DeviceRGB".equals(name) ? new float[] { 0, 0, 0 } : new float[] { 0 };
        paint = Color.BLACK;
    }

    /**
     * Selects the color space named, described by args (the color space array) for the
     * parameterized families.
     *
     * @return false when the family is unknown.
     */
    public boolean setColorSpace(String name, PsObject[] args) {
        if ("DeviceGray".equals(name) || "DeviceRGB".equals(name) || "DeviceCMYK".equals(name)) {
            setColorSpace(name);
            return true;
        }
        if ("Pattern".equals(name)) {
            // the components an uncoloured pattern takes are those of the underlying space
            setColorSpace(args != null && args.length > 1 ? args[1].stringValue() : "DeviceRGB");
            colorSpaceName = name;
            return true;
        }
        if (args == null) {
            return false;
        }
        ColorSpace3 space = ColorSpace3.create(args);
        if (space == null) {
            return false;
        }
        setColorSpace("DeviceGray");
        colorSpaceName = name;
        colorSpace = space;
        return true;
    }

    /** Sets the color from components in the current color space. */
    public void setColor(float[] values) {
        setColorComponents(values);
    }

    public void setColor(Paint paint) {
        this.paint = paint;
    }

    public Paint getColor() {
        return paint;
    }

    /** Sets the color from components of the current device color space. */
    public void setColorComponents(float[] values) {
        components = values.clone();
        // The components a Separation, DeviceN or Indexed space gives are those of its base space.
        paint = toRgb(values, colorSpace != null && colorSpace.getName() == ColorSpace2.CMYK ? "DeviceCMYK" : colorSpaceName);
    }

    public float[] getColorComponents() {
        return components.clone();
    }

    /** The current color as components of the device color space named. */
    public float[] getColorComponents(String space) {
        return toColorValues(space);
    }

    /**
     * The current color in the device color space named: DeviceGray, DeviceRGB or DeviceCMYK.
     */
    public float[] toColorValues(String space) {
        if (space.equals(colorSpaceName)) {
            return components.clone();
        }
        float[] rgb = paint instanceof Color ? ((Color) paint).getRGBColorComponents(null) : new float[3];
        if ("DeviceGray".equals(space)) {
            return new float[] { 0.3f * rgb[0] + 0.59f * rgb[1] + 0.11f * rgb[2] };
        }
        if ("DeviceCMYK".equals(space)) {
            float c = 1 - rgb[0], m = 1 - rgb[1], y = 1 - rgb[2];
            float k = Math.min(c, Math.min(m, y));
            return new float[] { c - k, m - k, y - k, k };
        }
        return rgb;
    }

    /** The color of components in a device color space (the PLRM conversions). */
    public static Color toRgb(float[] values, String space) {
        if ("DeviceCMYK".equals(space) && values.length >= 4) {
            return new Color(clamp(1 - Math.min(1, values[0] + values[3])),
                    clamp(1 - Math.min(1, values[1] + values[3])), clamp(1 - Math.min(1, values[2] + values[3])));
        }
        if (values.length >= 3) {
            return new Color(clamp(values[0]), clamp(values[1]), clamp(values[2]));
        }
        float gray = values.length > 0 ? clamp(values[0]) : 0;
        return new Color(gray, gray, gray);
    }

    private static float clamp(float value) {
        return value < 0 ? 0 : value > 1 ? 1 : value;
    }

    /** Paints with a pattern; args are the components given with it. */
    public void writePaint(Paint paint) {
        writePaint(paint, null);
    }

    public void writePaint(Paint paint, PsObject[] args) {
        this.paint = paint;
        this.patternArgs = args;
        if (paint instanceof TexturePattern && args != null && args.length > 0 && args[0] instanceof PsNumber) {
            // an uncoloured tiling pattern: its tile painted in the color of the components
            components = new float[args.length];
            for (int i = 0; i < args.length; i++) {
                components[i] = ((PsNumber) args[i]).floatValue();
            }
            int rgb = toRgb(components, components.length == 4 ? "DeviceCMYK" : "DeviceRGB").getRGB() & 0xffffff;
            TexturePattern pattern = (TexturePattern) paint;
            BufferedImage tile = new BufferedImage(pattern.getImage().getWidth(), pattern.getImage().getHeight(),
                    BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < tile.getHeight(); y++) {
                for (int x = 0; x < tile.getWidth(); x++) {
                    tile.setRGB(x, y, (pattern.getImage().getRGB(x, y) & 0xff000000) | rgb);
                }
            }
            TexturePattern colored = new TexturePattern(tile, pattern.getAnchorRect(), pattern.getWrapMode());
            colored.setPatternTransform(pattern.getPatternTransform());
            this.paint = colored;
        }
    }

    /**
     * Pops the components an uncoloured pattern is painted with (setcolor, setpattern), as many as
     * the current (underlying) color space has.
     */
    public PsObject[] popPatternComponents(ExecutionContext context) {
        PsObject[] args = new PsObject[components.length];
        for (int i = args.length - 1; i >= 0; i--) {
            args[i] = context.popNumber();
        }
        return args;
    }

    // Line parameters

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(double lineWidth) {
        this.lineWidth = (float) lineWidth;
    }

    public int getLineCap() {
        return lineCap;
    }

    public void setLineCap(int lineCap) {
        this.lineCap = lineCap;
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int lineJoin) {
        this.lineJoin = lineJoin;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float miterLimit) {
        this.miterLimit = miterLimit;
    }

    public float[] getDashArray() {
        return dashArray == null ? new float[0] : dashArray.clone();
    }

    public float getDashOffset() {
        return dashOffset;
    }

    public void setDash(float[] array, float offset) {
        dashArray = array.clone();
        dashOffset = offset;
    }

    public boolean getStrokeAdjust() {
        return strokeAdjust;
    }

    public void setStrokeAdjust(boolean strokeAdjust) {
        this.strokeAdjust = strokeAdjust;
    }

    public double getFlatness() {
        return flatness;
    }

    public void setFlat(double flatness) {
        this.flatness = flatness;
    }

    public float getSmoothness() {
        return smoothness;
    }

    public void setSmoothness(float smoothness) {
        this.smoothness = smoothness;
    }

    public boolean getOverprint() {
        return overprint;
    }

    public void setOverprint(boolean overprint) {
        this.overprint = overprint;
    }

    // Font

    /** The current font dictionary (setfont), or null. */
    public PsDictionary getFontDictionary() {
        return font;
    }

    public void setFont(PsDictionary font) {
        this.font = font;
        if (rootFont == null || font == null) {
            rootFont = font;
        }
    }

    public PsDictionary getRootFont() {
        return rootFont;
    }

    // Device-dependent parameters

    public PsObject getTransfer() {
        return transfer;
    }

    public void setTransfer(PsObject transfer) {
        this.transfer = transfer;
    }

    public PsObject getColorTransfer() {
        return colorTransfer;
    }

    public void setColorTransfer(PsObject colorTransfer) {
        this.colorTransfer = colorTransfer;
    }

    public PsObject getBlackGeneration() {
        return blackGeneration;
    }

    public void setBlackGeneration(PsObject blackGeneration) {
        this.blackGeneration = blackGeneration;
    }

    public PsObject getUndercolorRemoval() {
        return undercolorRemoval;
    }

    public void setUndercolorRemoval(PsObject undercolorRemoval) {
        this.undercolorRemoval = undercolorRemoval;
    }

    public PsObject getTintTransform() {
        return tintTransform;
    }

    public String getColorRenderingName() {
        return colorRenderingName;
    }

    public ColorTransform getColorTransform() {
        return colorTransform;
    }

    public void setColorTransform(ColorTransform colorTransform) {
        this.colorTransform = colorTransform;
    }

    @Override
    public String getTypeName() {
        return "gstatetype";
    }

    @Override
    public String toString() {
        return "-gstate-";
    }
}
