/*
 * Renders a tree of page elements onto a TextShaper drawing surface by walking the tree as a
 * visitor. A render call fixes the surface's unit and scale, creates a GroupRenderer and a
 * FontCache, and then dispatches the root's accept, so the visit and leave methods run only inside
 * that call and draw through the GroupRenderer's surface for the current layer. Path geometry is
 * gathered by a PathRecorder between the visit and leave of each PathElement2, then filled and
 * stroked with the pen and brush from a linked chain of state entries. Clips and transforms are
 * pushed on two stacks in applyClip and popped in restoreClip, and mask and transparency groups
 * are opened and closed on the GroupRenderer in matching visitGroup and leaveGroup calls. Images
 * are drawn through the surface, except three raster operations that are blended pixel by pixel
 * into pageBitmap.
 */
package com.aspose.page.internal.render2;

import com.aspose.page.font.DrFont;
import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.RootException;
import com.aspose.page.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.page.internal.runtime.ExceptionBase;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.FloatHelper;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.runtime.CharCaseHelper;
import com.aspose.page.internal.collections.LinkedStack;
import com.aspose.page.internal.geometry2.ArgbColor;
import com.aspose.page.internal.geometry2.IntRect;
import com.aspose.page.internal.geometry2.Region;
import com.aspose.page.internal.geometry2.ColorBrush;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.SizeF;
import com.aspose.page.internal.geometry2.TextFormat;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.geometry2.StrokePen;
import com.aspose.page.internal.geometry2.Brush;
import com.aspose.page.internal.geometry2.RasterImage;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.raster.Point;
import com.aspose.page.internal.geometry2.TextRun;
import com.aspose.page.internal.lineend.PathBuilder;
import com.aspose.page.internal.imaging.ImageAttributes;
import com.aspose.page.internal.units.SolidBrush;
import com.aspose.page.internal.units.Color2;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.codec2.UnitConverter;
import com.aspose.page.internal.util.Ref;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.font3.TextRunFactory;
import com.aspose.page.internal.font3.FontCache;
import com.aspose.page.internal.font3.RenderEnvironment;
import com.aspose.page.internal.font3.FontResolver;
import com.aspose.page.internal.font3.TransformConverter;
import com.aspose.page.internal.blend.FillRule;
import com.aspose.page.internal.blend.GraphicsPath;
import com.aspose.page.internal.blend.Shape2;
import com.aspose.page.internal.blend.TextField;
import com.aspose.page.internal.blend.EmptyVisitor;
import com.aspose.page.internal.blend.Group;
import com.aspose.page.internal.blend.PageImage;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.SizedElement;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.GroupRenderer;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.ElementGroup2;
import com.aspose.page.internal.blend.EffectChecks;
import com.aspose.page.internal.blend.GlyphRunProcessor;
import com.aspose.page.internal.logging.Log;
import com.aspose.page.internal.imageinfo.ImageInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * All traversal state lives in instance fields, and each render call replaces the GroupRenderer
 * and font cache.
 */
public class PageRenderer extends EmptyVisitor {
    /**
     * Read only by blendRasterOp, which returns without drawing while this is null; render never
     * sets it, so it must be assigned from outside for the OR, AND and XOR image blends to have
     * any effect.
     */
    public RasterImage pageBitmap;

    /**
     * Receives the forwarded visit and leave calls for PathElement2, Subpath, Bitmap and
     * BezierAnnotation; leave(PathElement2) reads its path to fill and stroke.
     */
    private final com.aspose.page.internal.render2.PathRecorder recorder;

    /**
     * Created anew in each render call, and every drawing call asks it for the surface of
     * layerIndex, so visits made outside render would find it null.
     */
    private GroupRenderer groupRenderer;

    /**
     * Pushed in visitGroup for mask and transparency groups and popped in leaveGroup under the
     * same conditions, so each GroupLayer goes back to the GroupRenderer call that closes it.
     */
    private final LinkedStack<GroupRenderer.GroupLayer> transparencyGroups = new LinkedStack<GroupRenderer.GroupLayer>();

    /**
     * Mask nodes are appended when a mask group is left; enterObject applies them and endMaskGroup
     * removes the newest.
     */
    private List<GroupRenderer.LayerNode> maskStack;

    /**
     * Top of a singly linked chain with one entry per open PathElement2; leave(PathElement2) draws
     * with it and then moves to its next entry.
     */
    private GraphicsStateEntry currentState;

    /**
     * Saved surface transforms and clips, pushed by applyClip and popped by restoreClip in reverse
     * order.
     */
    private final LinkedStack<com.aspose.page.internal.lineend.TransformMatrix> transformStack;

    private final LinkedStack<Region> clipStack;

    /**
     * Set from the SizedElement's size; while it is empty, isClipVisible never reports that a clip
     * covers the page.
     */
    private PdfRectangle pageBounds;

    /**
     * One list per open ElementGroup2, collecting the PathElement2 children of graphictext groups
     * until that element group is left.
     */
    private LinkedStack<List<PathElement2>> pendingTextObjects;

    /**
     * Shared by every string fill and string outline in this class, including the glyph fallbacks
     * of TextGlyphRenderer.
     */
    private static final TextFormat renderFlags;

    /**
     * Assigned only in the constructor, so every targetFor call in this class asks for layer 0.
     */
    private int layerIndex;

    /**
     * Font resources for the current render call, disposed when it ends; FontResolver uses it when
     * turning a DrFont into a TextRun.
     */
    private FontCache resourceScope;

    /**
     * Never null, because a default RenderOptions is used when none is passed.
     */
    private final RenderOptions options;

    static {
        renderFlags = new TextFormat(TextFormat.getGenericTypographic());
        // ORs bit 2048 into the flags, keeping those the generic typographic format already sets.
        renderFlags.setFormatFlags(renderFlags.getFormatFlags() | 2048);
    }

    public PageRenderer() {
        this(null);
    }

    /**
     * Only allocates empty stacks and lists; the GroupRenderer and FontCache are created later by
     * render.
     */
    public PageRenderer(RenderOptions options) {
        this.recorder = new com.aspose.page.internal.render2.PathRecorder();

        this.transformStack = new LinkedStack<com.aspose.page.internal.lineend.TransformMatrix>();
        this.clipStack = new LinkedStack<Region>();
        this.pageBounds = new PdfRectangle();
        this.pendingTextObjects = new LinkedStack<List<PathElement2>>();
        this.layerIndex = 0;
        this.maskStack = new LinkedList<GroupRenderer.LayerNode>();
        this.options = options != null ? options : new RenderOptions();
    }

    /**
     * Same as render with no raster target, which makes the GroupRenderer use blend mode 3.
     */
    public void render(Element2 node, TextShaper graphics) {
        render(node, graphics, null);
    }


    public void render(Element2 node, TextShaper graphics, RasterImage target) {
        if (node == null)
            throw new com.aspose.page.internal.runtime.ArgumentNullException("node");
        if (graphics == null)
            throw new com.aspose.page.internal.runtime.ArgumentNullException("graphics");

        // The caller's unit and scale are saved and put back in the finally block, so the surface
        // is left as it was even if a visit throws.
        int pageUnit = graphics.getPageUnit();
        // Unit 3 is one of the two units scaleToPoints leaves unconverted, and scale 1 keeps
        // coordinates unmultiplied while the tree is drawn.
        graphics.setPageUnit(3);

        float pageScale = graphics.getPageScale();
        graphics.setPageScale(1.0f);

        // A fresh GroupRenderer per call drops any layer and mask state from an earlier render;
        // target may be null.
        this.groupRenderer = new GroupRenderer(target, graphics, 3);
        if (target == null) {
            this.groupRenderer.setBlendMode(3);
        }
        this.resourceScope = new FontCache();
        try {
            // Dispatches into this visitor, so the visit and leave overrides below all run inside
            // this call.
            node.accept(this);
        } finally {
            if (this.resourceScope != null)
                this.resourceScope.dispose();
            graphics.setPageScale(pageScale);
            graphics.setPageUnit(pageUnit);
        }
    }

    public SizeF renderScaled(Element2 aps, SizeF boxSize, TextShaper graphics, RasterImage canvas, float x, float y, float scale) {
        if (aps == null)
            throw new com.aspose.page.internal.runtime.ArgumentNullException("aps");
        if (graphics == null)
            throw new com.aspose.page.internal.runtime.ArgumentNullException("graphics");
        if (scale <= 0)
            throw new com.aspose.page.internal.runtime.ArgumentOutOfRangeException("scale");
        // The offset matrix keeps the linear part of the caller's transform, with its translation
        // and (x, y) converted to points, and the scale is then applied on top.
        com.aspose.page.internal.lineend.TransformMatrix ltransform = this.createOffsetMatrix(graphics, x, y);
        ltransform.scale(scale, scale, 0);
        com.aspose.page.internal.lineend.TransformMatrix matrix = graphics.getTransform();
        // The caller's transform is swapped out only around render and put back afterwards, so the
        // scaling affects only this tree.
        graphics.setTransform(ltransform);
        this.render(aps, graphics, canvas);
        graphics.setTransform(matrix);

        // Converts boxSize from points into the surface's units before scaling; e.g. with unit 0,
        // page scale 2, box 100 by 50 and scale 1.5, toDeviceSize gives 50 by 25 and the result is
        // 75 by 37.5.
        PointF post = toDeviceSize(boxSize.toPointF().copy(), graphics).copy();
        return new SizeF(post.getX() * scale, post.getY() * scale);
    }


    public float renderFitted(Element2 aps, SizeF boxSize, TextShaper graphics, RasterImage canvas, float x, float y, float fitWidth, float fitHeight) {
        if (aps == null)
            throw new ArgumentNullException("aps");
        if (graphics == null)
            throw new ArgumentNullException("graphics");
        if (fitWidth <= 0)
            throw new ArgumentOutOfRangeException("width");
        if (fitHeight <= 0)
            throw new ArgumentOutOfRangeException("height");
        com.aspose.page.internal.lineend.TransformMatrix matrix = this.createOffsetMatrix(graphics, x, y);

        PointF fit = new PointF(fitWidth, fitHeight);
        // fitWidth and fitHeight arrive in the surface's units and are turned into points so they
        // can be compared with boxSize.
        fit = this.scaleToPoints(fit, graphics).copy();
        // The smaller ratio keeps the whole box inside the fit area: fit 200 by 100 points and a
        // box of 400 by 100 give min(0.5, 1) = 0.5.
        float scale = MathUtil.min(fit.getX() / boxSize.getWidth(), fit.getY() / boxSize.getHeight());
        matrix.scale(scale, scale, 0);

        com.aspose.page.internal.lineend.TransformMatrix previous = graphics.getTransform();
        graphics.setTransform(matrix);

        this.render(aps, graphics, canvas);
        graphics.setTransform(previous);

        // Returns the scale that was applied, not a size as renderScaled does.
        return scale;
    }


    private static com.aspose.page.internal.lineend.TransformMatrix createOffsetMatrix(TextShaper graphics, float x, float y) {
        com.aspose.page.internal.lineend.TransformMatrix asposeMatrix = graphics.getTransform();
        // Only the translation is converted to points; the four linear elements are reused as they
        // are.
        PointF point = new PointF(asposeMatrix.getDx(), asposeMatrix.getDy());
        point = scaleToPoints(point, graphics).copy();
        float[] f = asposeMatrix.getElements();
        com.aspose.page.internal.lineend.TransformMatrix matrix = new com.aspose.page.internal.lineend.TransformMatrix(f[0], f[1], f[2], f[3], point.getX(), point.getY());
        point = new PointF(x, y);
        point = scaleToPoints(point, graphics).copy();
        // The requested offset, also converted to points, is then added with translate.
        matrix.translate(point.getX(), point.getY(), 0);
        return matrix;
    }


    private static PointF scaleToPoints(PointF p, TextShaper g) {
        // Changes p in place for every converting unit; each caller here passes a newly made
        // point.
        switch (g.getPageUnit()) {
            case 0:
            // Units 0 and 3 are taken as already in points, so only the page scale applies.
            case 3:
                break;

            case 1:
                // For unit 1, a surface whose two resolutions are both 300 or more is converted at
                // a fixed 100 dpi instead of its own dpi.
                if (g.getDpiX() >= 300.0f && g.getDpiY() >= 300.0f) {
                    p.setX((float) UnitConverter.pixelsToPointsAtDpi(p.getX(), 100.0));
                    p.setY((float) UnitConverter.pixelsToPointsAtDpi(p.getY(), 100.0));
                } else {
                    p.setX((float) UnitConverter.pixelsToPointsAtDpi(p.getX(), g.getDpiX()));
                    p.setY((float) UnitConverter.pixelsToPointsAtDpi(p.getY(), g.getDpiY()));
                }
                break;

            case 2:
                p.setX((float) UnitConverter.pixelsToPointsAtDpi(p.getX(), g.getDpiX()));
                p.setY((float) UnitConverter.pixelsToPointsAtDpi(p.getY(), g.getDpiY()));
                break;

            case 4:
                p.setX((float) UnitConverter.inchesToPoints(p.getX()));
                p.setY((float) UnitConverter.inchesToPoints(p.getY()));
                break;

            case 5:
                // Unit 5 always converts at 300 dpi, whatever the surface reports.
                p.setX((float) UnitConverter.pixelsToPointsAtDpi(p.getX(), 300.0));
                p.setY((float) UnitConverter.pixelsToPointsAtDpi(p.getY(), 300.0));
                break;

            case 6:
                p.setX((float) UnitConverter.mmToPoints(p.getX()));
                p.setY((float) UnitConverter.mmToPoints(p.getY()));
                break;

            default:
                // Any unit outside 0 to 6 fails here.
                throw new ExceptionBase("Unknown graphics unit.");
        }

        // Page scale multiplies after the unit conversion; e.g. unit 0 with page scale 2 turns (3,
        // 4) into (6, 8).
        return new PointF(p.getX() * g.getPageScale(), p.getY() * g.getPageScale());
    }


    private static PointF toDeviceSize(PointF pt, TextShaper g) {
        // Points per unit are found by converting (1, 1), and dividing by them inverts
        // scaleToPoints for sizes: 100 points at 2 points per unit become 50 units.
        PointF point = scaleToPoints(new PointF(1, 1), g).copy();
        return new PointF(pt.getX() / point.getX(), pt.getY() / point.getY());
    }


    @Override
    public void visit(SizedElement sized) {
        // Page bounds start at the origin; isClipVisible compares clips against them.
        this.pageBounds = new PdfRectangle(0, 0, sized.getWidth(), sized.getHeight());
        if (this.options.isFillBackground()) {
            this.groupRenderer.targetFor(this.layerIndex).fillRectangle(new ColorBrush(ArgbColor.white().copy()),
                        new PdfRectangle(0f, 0f, sized.getWidth(), sized.getHeight()));
        }
    }


    /**
     * A brush with a non-zero brush type always counts as visible. Id 0 is read as a SolidBrush and
     * is visible unless its colour is transparent.
     */
    protected boolean isVisibleFill(AbstractBrush brush) {
        return brush != null && (brush.getBrushType() != 0 || Color2.notEquals(((SolidBrush) brush).getColor(), Color2.TRANSPARENT));
    }


    @Override
    public void visit(final TextField text) {
        // Fonts under 0.1 points are skipped before any clip or transform is pushed, so no
        // restoreClip is needed on this path.
        if (text.getFont().getSizePoints() < 0.1f)
            return;

        TextShaper g = this.groupRenderer.targetFor(this.layerIndex);
        // Pushed here and undone by restoreClip on both the plain and the hyperlink paths below.
        this.applyClip(text);

        // anchor is the fill brush and clip the stroke pen; each is null when its source brush is
        // invisible, which skips that pass.
        Brush anchor = isVisibleFill(text.getAnchor()) ? com.aspose.page.internal.font3.BrushConverter.toBrush(text.getAnchor()) : null;

        StrokePen clip = (text.getAnchorBox() != null && this.isVisibleFill(text.getAnchorBox().getBrush())) ?
                         TextRunFactory.createRunWithMatrix(text.getAnchorBox(), null) : null;

        PointF pt = new PointF(text.getLeftX(), text.getBaselineY());
        // The resolved TextRun is disposed in the outermost finally once either path finishes.
        TextRun tf = FontResolver.resolveDrFont(text.getFont(), this.resourceScope);
        try {
            try {
                try {
                    // Text without a hyperlink is drawn as a string fill and then a stroked
                    // outline, both at the left x and baseline y.
                    if (text.getHyperlink() == null || text.getHyperlink().isEmpty()) {
                        this.drawStringWithBrush(text.getText(), tf, anchor, pt);
                        this.drawStringWithFont(text.getText(), tf, text.getFont().getSizePoints(), clip, pt);
                        // Restores before returning because this return skips the restoreClip
                        // after the try blocks; the finally blocks still dispose the pen, brush
                        // and TextRun.
                        this.restoreClip(text);
                        return;
                    }

                    // The anchor box width is saved because the TextGlyphRenderer constructor
                    // rescales it, and it is put back straight after construction, before any
                    // glyph is processed.
                    float anchorWidth = text.getAnchorBox() != null ? text.getAnchorBox().getWidth() : 0f;
                    TextGlyphRenderer renderer = new TextGlyphRenderer(text, tf);
                    if (text.getAnchorBox() != null) {
                        text.getAnchorBox().setWidth(anchorWidth);
                    }
                    // Builds a single path of all glyph outlines, which is then filled and stroked
                    // as one shape.
                    renderer.process();
                    if (anchor != null) {
                        g.fillPath(anchor, renderer.getBuffer().toShape());
                    }
                    if (clip != null) {
                        g.drawPath(clip, renderer.getBuffer().toShape());
                    }
                } finally {
                    if (clip != null)
                        clip.dispose();
                }
            } finally {
                if (anchor != null)
                    anchor.dispose();
            }
        } finally {
            if (tf != null)
                tf.dispose();
        }
        this.restoreClip(text);
    }


    protected void drawStringWithBrush(String contents, TextRun tf, Brush brush, PointF pt) {
        // A null brush draws nothing, which is how an invisible fill is skipped.
        if (brush != null) {
            this.groupRenderer.targetFor(this.layerIndex).drawString(contents, tf, brush, pt.copy(), PageRenderer.renderFlags);
        }
    }


    protected void drawStringWithFont(String contents, TextRun tf, float size, StrokePen clip, PointF pt) {
        // Outlines the string into a new path at the given size and strokes it; a null pen draws
        // nothing.
        if (clip != null) {
            PathBuilder builder = new PathBuilder();
            builder.addString(contents, tf.getFontFamily(), tf.getStyle(), size, pt.copy(), PageRenderer.renderFlags);
            this.groupRenderer.targetFor(this.layerIndex).drawPath(clip, builder.toShape());
        }
    }


    /**
     * Fill and stroke helpers that draw on the surface of the current layer.
     */
    protected void fillPath(Brush brush, PathBuilder path) {
        this.groupRenderer.targetFor(this.layerIndex).fillPath(brush, path.toShape());
    }


    protected void drawPath(StrokePen pen, PathBuilder path) {
        this.groupRenderer.targetFor(this.layerIndex).drawPath(pen, path.toShape());
    }


    @Override
    public void visit(ElementGroup2 group) {
        this.applyClip(group);
        // Opens the list into which visitGroup queues PathElement2 children of graphictext groups
        // met before this element is left.
        this.pendingTextObjects.push(new LinkedList<PathElement2>());

    }


    @Override
    public void leave(ElementGroup2 group) {
        // Queued text paths are drawn only now, after the rest of the group and before its clip is
        // restored, each through the full visit and leave of PathElement2.
        for (PathElement2 element : this.pendingTextObjects.peek()) {
            element.accept(this);
        }

        this.pendingTextObjects.pop();
        this.restoreClip(group);

    }


    @Override
    public void visit(PathElement2 pathElement) {
        // The recorder starts collecting geometry, and the element's clip and transform then stay
        // applied until leave draws.
        this.recorder.visit(pathElement);
        this.applyClip(pathElement);
        // With no open entry, the element's own pen and brush are used even when null.
        if (this.currentState == null) {
            this.currentState = new GraphicsStateEntry();
            this.currentState.setNext(null);
            this.currentState.setMask(pathElement.getBrush());
            this.currentState.setBrush(pathElement.getPen());
        } else {
            GraphicsStateEntry newState = new GraphicsStateEntry();
            // Nested elements inherit: the pen is stored in brush and the fill in mask, and a null
            // pen or fill falls back to the enclosing entry's value, so an unfilled inner element
            // is filled with the outer element's brush.
            newState.setBrush(pathElement.getPen() == null ? this.currentState.getBrush() : pathElement.getPen());
            newState.setMask(pathElement.getBrush() == null ? this.currentState.getMask() : pathElement.getBrush());
            newState.setNext(this.currentState);
            this.currentState = newState;

        }
    }


    @Override
    public void leave(PathElement2 pathElement) {
        this.recorder.leave(pathElement);
        // The entry's brush field holds the pen and its mask field holds the fill brush.
        com.aspose.page.internal.units.Pen pen = this.currentState.getBrush();
        AbstractBrush brush = this.currentState.getMask();
        TextShaper graphics = this.groupRenderer.targetFor(this.layerIndex);
        if (brush != null) {
            Brush br = com.aspose.page.internal.font3.BrushConverter.toBrush(brush);
            try {
                // Bounds are taken in device space through the surface's current transform.
                PdfRectangle bounds = this.recorder.getPath().getBounds(graphics.getTransform()).copy();
                // In a knockout group the covered area is added to the group's bounds.
                if (this.groupRenderer.isKnockout()) {
                    this.groupRenderer.unionBounds(bounds.copy());
                }

                if (this.groupRenderer.isVisibleNow()) {
                    this.groupRenderer.beginClip(bounds.copy(), true, true);
                }
                // Filling comes before stroking, so the stroke is drawn over the fill.
                graphics.fillPath(br, this.recorder.getPath().toShape());
            } finally {
                if (br != null)
                    br.dispose();
            }
        }

        if (pen != null) {
            // The pen is built with the surface's current transform.
            StrokePen brush1 = TextRunFactory.createRunWithMatrix(pen, graphics.getTransform());
            try {
                graphics.drawPath(brush1, this.recorder.getPath().toShape());
            } catch (java.lang.OutOfMemoryError e) {
                ;
            } finally {
                if (brush1 != null)
                    brush1.dispose();
            }

        }

        // Clip and transform are restored only after both passes so they apply to the drawing;
        // popping the entry then gives the enclosing element its own pen and brush again.
        this.restoreClip(pathElement);
        this.currentState = this.currentState.getNext();

    }


    @Override
    public void visit(Subpath line) {
        // Only recorded; the geometry is drawn when the enclosing PathElement2 is left.
        this.recorder.visit(line);
    }


    @Override
    public void leave(Subpath line) {
        this.recorder.leave(line);
    }


    @Override
    public void visit(Bitmap bitmap) {
        // Passed to the path recorder as well, not drawn here.
        this.recorder.visit(bitmap);
    }


    @Override
    public void visit(BezierAnnotation bezier) {
        this.recorder.visit(bezier);
    }


    @Override
    public void visit(PageImage image) {
        // If rendering fails with a RootException, it is retried once with a copy of the
        // page image. A second failure propagates.
        try {
            this.renderImage(image);
        } catch (RootException ex) {
            this.renderImage(PageImage.copyPage(image));
        }
    }


    private void renderImage(PageImage image) {
        com.aspose.page.internal.geometry2.ImageBase bitmap = image.getEncodedPage();
        TextShaper graphics = this.groupRenderer.targetFor(this.layerIndex);
        com.aspose.page.internal.imaging.CropBox crop = image.getFilter();
        // Its value after getBounds is passed to drawImage together with the rectangle.
        Ref<Integer> destPixelFormat = new Ref<Integer>(2);
        PdfRectangle destRect = bitmap.getBounds(destPixelFormat).copy();
        int pf = destPixelFormat.value;

        // The descriptor gives where the image lands, while destRect holds the part of the bitmap
        // that is read.
        PdfRectangle sourceRect = image.getDescriptor().copy();
        // OR, AND and XOR raster operations are blended into the page bitmap pixel by pixel
        if (image.getFlags() != 15597702 &&
            image.getFlags() != 8913094 &&
            image.getFlags() != 6684742) {
            ImageAttributes imageAttributes = new ImageAttributes();
            try {
                // Wrap mode 3 is applied only when the tile-flip option is on.
                if (this.options.isTileFlipImages()) {
                    imageAttributes.setWrapMode(3);
                }

                if (image.getResources() != null) {
                    // The low and high colours become the image's colour key range.
                    Color2 c1 = image.getResources().getLowColor();
                    Color2 c2 = image.getResources().getHighColor();
                    imageAttributes.setColorKey(c1.toColor().copy(), c2.toColor().copy());
                }

                // Upper-left, upper-right and lower-left corners of the descriptor form the
                // destination parallelogram.
                PointF[] destS2 = new PointF[]{
                        sourceRect.getLocation(),
                        new PointF(sourceRect.getX() + sourceRect.getWidth(),
                                   sourceRect.getY()),
                        new PointF(sourceRect.getX(),
                                   sourceRect.getY() + sourceRect.getHeight())
                };

                // The crop box cuts its amounts off each side of the bitmap's source rectangle.
                if (crop != null) {
                    // E.g. a 100 by 80 bitmap rectangle with crops left 10, top 5, right 20 and
                    // bottom 0 becomes x 10, y 5, width 70, height 75.
                    new PdfRectangle(destRect.getX() + crop.getLeft(), destRect.getY() + crop.getTop(),
                            destRect.getWidth() - crop.getLeft() - crop.getRight(),
                            destRect.getHeight() - crop.getTop() - crop.getBottom()).copyTo(destRect);
                }

                // For knockout groups the bitmap rectangle's bounds under the current transform
                // join the group's bounds.
                if (this.groupRenderer.isKnockout()) {
                    PathBuilder path = new PathBuilder();
                    path.addRectangle(destRect.copy());
                    this.groupRenderer.unionBounds(path.getBounds(graphics.getTransform()).copy());
                }

                // In environment mode 1 the surface clip is cleared and the bitmap is drawn at the
                // origin with no scaling, so destS2 and destRect are not used on this path.
                if (RenderEnvironment.getMode() == 1) {
                    imageAttributes.setWrapMode(4);
                    sourceRect.setWidth((float) UnitConverter.pointsToPixels(sourceRect.getWidth()));

                    sourceRect.setHeight((float) UnitConverter.pointsToPixels(sourceRect.getHeight()));

                    sourceRect.setX((float) UnitConverter.pointsToPixels(sourceRect.getX()));
                    sourceRect.setY((float) UnitConverter.pointsToPixels(sourceRect.getY()));
                    graphics.resetClip();
                    graphics.drawImageAt(bitmap, new Point(0, 0));
                } else {
                    graphics.drawImage(bitmap, destS2, destRect.copy(),
                                   pf, imageAttributes);
                }
            } finally {
                if (imageAttributes != null)
                    imageAttributes.dispose();
            }
        } else {
            // Raster operations work in device pixels, so the descriptor is mapped through the
            // transform and converted to pixels first.
            PdfRectangle deviceRect = this.toDeviceRect(sourceRect.copy()).copy();
            this.blendRasterOp(bitmap, deviceRect.copy(), image.getFlags());
        }
    }


    private void blendRasterOp(com.aspose.page.internal.geometry2.ImageBase layer, PdfRectangle dest, int operation) {
        if (this.pageBitmap == null) {
            return;
        }
        // toDeviceRect can yield negative sizes under a flipping transform; e.g. x 100 with width
        // -40 becomes x 60 with width 40.
        if (dest.getWidth() < 0) {
            dest.setX(dest.getX() + dest.getWidth());
            dest.setWidth(-dest.getWidth());
        }

        if (dest.getHeight() < 0) {
            dest.setY(dest.getY() + dest.getHeight());
            dest.setHeight(-dest.getHeight());
        }

        // A rectangle wholly outside the page bitmap draws nothing.
        if (dest.getX() > this.pageBitmap.getWidth() ||
            dest.getY() > this.pageBitmap.getHeight() ||
            dest.getRight() < 0 ||
            dest.getBottom() < 0) {
            return;
        }

        // The layer is resampled to the destination size unless it already is a RasterImage of
        // exactly that size.
        if (layer.getWidth() != CastHelper.castToInt32(dest.getWidth(), 13)
                || layer.getHeight() != CastHelper.castToInt32(dest.getHeight(), 13)
                || !(layer instanceof com.aspose.page.internal.geometry2.RasterImage)
           ) {
            layer =
                PageRenderer.renderToBitmap(layer,
                                              CastHelper.castToInt32(dest.getWidth(), 13),
                                              CastHelper.castToInt32(dest.getHeight(), 13));
        }

        com.aspose.page.internal.geometry2.RasterImage layerBmp = (com.aspose.page.internal.geometry2.RasterImage) layer;
        com.aspose.page.internal.geometry2.RasterImage page = this.pageBitmap;
        // The page start is clamped to 0, and the part cut off by a negative origin is skipped in
        // the layer instead: x -10 gives px 0 and sx 10.
        int px = CastHelper.castToInt32(dest.getX() >= 0 ? dest.getX() : 0, 13);
        int py = CastHelper.castToInt32(dest.getY() >= 0 ? dest.getY() : 0, 13);
        int sx = CastHelper.castToInt32(dest.getX() > 0 ? 0 : MathUtil.abs(dest.getX()), 13);
        int sy = CastHelper.castToInt32(dest.getY() > 0 ? 0 : MathUtil.abs(dest.getY()), 13);

        Ref<Integer> bitmapPixelFormat = new Ref<Integer>(2);
        PdfRectangle pageRect = page.getBounds(bitmapPixelFormat).copy();
        bitmapPixelFormat.value.intValue();

        // Only the overlap of page and destination is walked; e.g. dest (-10, 0, 50, 20) against
        // page bounds (0, 0, 30, 30) gives a run of 30 by 20 pixels.
        PdfRectangle common = PdfRectangle.intersection(pageRect.copy(), dest.copy()).copy();

        int layerCopyMode = 0;
        int h = CastHelper.castToInt32(common.getHeight(), 13);
        int w = CastHelper.castToInt32(common.getWidth(), 13);
        ArgbColor newPixel;
        for (int s = 0; s < h; s++) {
            int poff = px;
            int soff = sx;
            for (int t = 0; t < w; t++) {
                ArgbColor src = layerBmp.getPixel(soff, sy).copy();
                ArgbColor dst = page.getPixel(poff, py).copy();
                newPixel = new ArgbColor();
                // A fully transparent page pixel takes the layer colour at full opacity whatever
                // the operation, and sets the flag for the warning below.
                if (CastHelper.castToInt32(dst.getA(), 6) == 0) {
                    ArgbColor.fromArgb(255,
                            CastHelper.castToInt32(src.getR(), 6),
                            CastHelper.castToInt32(src.getG(), 6),
                            CastHelper.castToInt32(src.getB(), 6)).copyTo(newPixel);
                    layerCopyMode = 1;
                } else {
                    switch (operation) {
                        case 15597702:
                            // Bitwise on the packed ARGB values, so the alpha bits are combined as
                            // well.
                            ArgbColor.fromArgb(src.toArgb() | dst.toArgb()).copyTo(newPixel);
                            break;

                        case 8913094:
                            ArgbColor.fromArgb(src.toArgb() & dst.toArgb()).copyTo(newPixel);
                            break;

                        case 6684742:
                            ArgbColor.fromArgb(src.toArgb() ^ dst.toArgb()).copyTo(newPixel);
                            break;

                        default:
                            src.copyTo(newPixel);
                            break;
                    }
                }
                // Written directly into pageBitmap, not through the layered surface.
                page.setPixel(poff, py, newPixel.copy());

                poff++;
                soff++;
            }

            py++;
            sy++;
        }

        // Warns once per call, not once per pixel.
        if (layerCopyMode == 1) {
            Log.warn("In places where there is a transparent background. srcCopy method was used.");
        }
    }


    private static com.aspose.page.internal.geometry2.RasterImage renderToBitmap(com.aspose.page.internal.geometry2.ImageBase bitmap, int width, int height) {
        IntRect rect = new IntRect(0, 0, width, height);
        com.aspose.page.internal.geometry2.RasterImage result = new com.aspose.page.internal.geometry2.RasterImage(width, height);
        // The result keeps the source's resolution.
        result.setResolution(bitmap.getHorizontalResolution(), bitmap.getVerticalResolution());

        TextShaper graphics = TextShaper.fromImage(result);
        try {
            // Compositing, quality, interpolation, smoothing and pixel offset modes are set before
            // the single scaled draw.
            graphics.setCompositingMode(1);
            graphics.setCompositingQuality(2);
            graphics.setInterpolationMode(7);
            graphics.setSmoothingMode(2);
            graphics.setPixelOffsetMode(2);

            ImageAttributes imageAttributes = new ImageAttributes();
            try {
                imageAttributes.setWrapMode(3);
                // The whole source image is stretched over the full width by height rectangle of
                // the result.
                graphics.drawImage(bitmap, new PdfRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), 2, imageAttributes);
            } finally {
                if (imageAttributes != null)
                    imageAttributes.dispose();
            }
        } finally {
            if (graphics != null)
                graphics.dispose();
        }

        return result;
    }


    private PdfRectangle toDeviceRect(PdfRectangle rect) {
        // Only two opposite corners are transformed, so under rotation the result is not the
        // bounding box of the rotated rectangle.
        PointF[] pts = new PointF[] { rect.getLocation(), new PointF(rect.getRight(), rect.getBottom()) };
        this.groupRenderer.targetFor(this.layerIndex).getTransform().transformPoints(pts);
        float bx = (float) UnitConverter.pointsToPixels(pts[0].getX());
        float by = (float) UnitConverter.pointsToPixels(pts[0].getY());
        float bw = (float) UnitConverter.pointsToPixels(pts[1].getX());
        float bh = (float) UnitConverter.pointsToPixels(pts[1].getY());
        // Width and height are differences of the transformed corners and go negative when the
        // transform flips an axis; blendRasterOp corrects that.
        return new PdfRectangle(bx, by, bw - bx, bh - by);
    }


    private PdfRectangle toPageRect(PdfRectangle rect) {
        PointF[] pts = new PointF[] { rect.getLocation(), new PointF(rect.getWidth(), rect.getHeight()) };
        this.groupRenderer.targetFor(this.layerIndex).getTransform().transformPoints(pts);
        float bx = pts[0].getX();
        float by = pts[0].getY();
        float bw = (float) UnitConverter.pointsToPixels(pts[1].getX());
        float bh = (float) UnitConverter.pointsToPixels(pts[1].getY());
        return new PdfRectangle(bx, by, bw, bh);
    }


    public void endMaskGroup(Group obj) {
        // Only mask-fill groups remove the newest mask node and clear the GroupRenderer's mask
        // node, which needs at least one entry in maskStack; other groups leave both untouched.
        if (obj.getFillRule() == FillRule.Mask) {
            this.maskStack.remove(this.maskStack.size() - 1);
            this.groupRenderer.setMaskNode((GroupRenderer.LayerNode)null);
        }

    }


    @Override
    public boolean visitGroup(Group obj) {
        if (obj.getAttributes().containsKey("Type")) {
            // The Type attribute is matched without regard to case.
            String type = StringFormatter.toLowerCase(obj.getAttributes().get("Type"));
            if ("graphictext".equals(type)) {
                // Only PathElement2 children are queued, into the list of the innermost open
                // ElementGroup2; other child kinds are not queued.
                for (int index = 0; index < obj.getChildCount(); index++) {
                    if (obj.getChild(index) instanceof PathElement2) {
                        this.pendingTextObjects.peek().add((PathElement2) obj.getChild(index));
                    }
                }
                return false;
            } else if ("mask".equals(type)) {
                // Mask drawing starts with the mask switched off and no layer info, and the layer
                // is pushed so leaveGroup can hand it to endMask.
                this.groupRenderer.setMaskActive(false);
                this.groupRenderer.setLayerInfo((GroupRenderer.LayerInfo)null);
                GroupRenderer.GroupLayer layerInfo = new GroupRenderer.GroupLayer(null,
                        obj.isLocked(), obj.isHidden(), obj.getShadow());
                this.transparencyGroups.push(layerInfo);
                this.groupRenderer.beginMask(layerInfo, obj.getShadow().getSettingsCopy().copy());
            }
        } else if (obj.getFillRule() == FillRule.TransparencyGroup &&
                   !(obj.getParent() instanceof SizedElement)) {
            GroupRenderer.GroupLayer groupLayer = new
            GroupRenderer.GroupLayer((RasterImage)null,
                obj.isLocked(), obj.isHidden(), null);
            this.transparencyGroups.push(groupLayer);
            this.groupRenderer.beginGroup(groupLayer);
            // The new layer is marked isolated.
            this.groupRenderer.getCurrentLayer().setIsolated(true);
        }
        return true;
    }


    @Override
    public void leaveGroup(Group obj) {
        if (obj.getAttributes().containsKey("Type")) {
            if ("mask".equals(StringFormatter.toLowerCase(obj.getAttributes().get("Type")))) {
                GroupRenderer.Position groupPosition = new GroupRenderer.Position();
                groupPosition.x = 0;
                // Position y carries the group's alignment and weight its opacity, 1 when none is
                // set.
                groupPosition.y = obj.getAlignment();
                groupPosition.weight = obj.getOpacity() !=
                                     null ? obj.getOpacity().floatValue() : 1.0f;
                this.groupRenderer.endMask(this.transparencyGroups.pop(),
                        groupPosition.copy(), false);
                // The finished mask node is kept for enterObject, and the mask is made active.
                this.maskStack.add(this.groupRenderer.getMaskNode());
                this.groupRenderer.setMaskActive(true);
            }
        } else if (obj.getFillRule() == FillRule.TransparencyGroup &&
                     !(obj.getParent() instanceof SizedElement)) {
            GroupRenderer.Position groupPosition = new GroupRenderer.Position();
            groupPosition.x = 0;
            groupPosition.y = obj.getAlignment();
            groupPosition.weight = obj.getOpacity() !=
                                 null ? obj.getOpacity().floatValue() : 1.0f;
            // The current layer is closed before the popped GroupLayer is passed to endGroup.
            this.groupRenderer.getCurrentLayer().close();
            this.groupRenderer.endGroup(this.transparencyGroups.pop(), groupPosition.copy());
        }
    }


    public void enterObject(int nestingLevel, Group group) {
        // Masks are applied only for mask-fill groups nested deeper than level 1.
        if (nestingLevel > 1 && group.getFillRule() == FillRule.Mask) {
            GroupRenderer.Position groupPosition = new GroupRenderer.Position();
            groupPosition.x = 0;
            groupPosition.y = this.layerIndex;
            groupPosition.weight = 1;
            // With several masks, all but the first are applied from the newest down and their
            // slots set to null; e.g. three masks apply entries 2 and 1 and leave entry 0.
            if (this.maskStack.size() > 1) {
                for (int i = this.maskStack.size() - 1; i > 0; i--) {
                    this.groupRenderer.applyMask(this.maskStack.get(i), groupPosition.copy(), this.groupRenderer.getBounds().copy());
                    this.maskStack.set(i, (GroupRenderer.LayerNode)null);
                }
            } else {
                // With a single mask, it becomes the GroupRenderer's mask node, and the bounds are
                // clipped, composited at layerIndex and then reset to empty.
                this.groupRenderer.setMaskNode(this.maskStack.get(this.maskStack.size() - 1));
                this.groupRenderer.setMaskActive(this.groupRenderer.getMaskNode() != null);
                this.groupRenderer.beginMaskClip(this.groupRenderer.getBounds().copy(), true, true, true);
                this.groupRenderer.composite(groupPosition.copy());
                this.groupRenderer.setBounds(PdfRectangle.EMPTY.copy());
            }
        }

        // Runs for every group: the mask is switched off and, for mask-fill groups, the newest
        // mask node is removed.
        this.groupRenderer.setMaskActive(false);
        this.endMaskGroup(group);
    }


    protected void applyClip(Shape2 obj) {
        TextShaper graphics = this.groupRenderer.targetFor(this.layerIndex);
        if (EffectChecks.hasTransform(obj)) {
            // The surface's transform is saved before the object's matrix is multiplied in;
            // restoreClip puts it back.
            this.transformStack.push(graphics.getTransform());
            com.aspose.page.internal.lineend.TransformMatrix matrix = com.aspose.page.internal.lineend.TransformMatrix.fromAffineTransform(TransformConverter.toMatrix(obj.getPoint()).toAffineTransform());
            try {
                graphics.multiplyTransform(matrix, 0);
            } finally {
                if (matrix != null)
                    matrix.dispose();
            }
        }

        if (EffectChecks.hasClip(obj)) {
            // The clip is pushed even when it is then skipped as full-page, so the pop in
            // restoreClip always pairs with this push.
            this.clipStack.push(graphics.getClip());
            com.aspose.page.internal.render2.ClipPathBuilder pathBuilder = new com.aspose.page.internal.render2.ClipPathBuilder();
            obj.getPath().accept(pathBuilder);
            // In environment mode 1 the clip becomes the region's bounding rectangle, with width
            // and height divided by transform elements 0 and 3, a zero element counting as 1.
            if (RenderEnvironment.getMode() == 1) {
                float sx = 1;
                float sy = 1;
                if (graphics.getTransform() != null) {
                    sx = graphics.getTransform().getElements()[0] == 0 ? 1 : graphics.getTransform().getElements()[0];
                    sy = graphics.getTransform().getElements()[3] == 0 ? 1 : graphics.getTransform().getElements()[3];
                }

                try {
                    PdfRectangle bounds = pathBuilder.getRegion().getBounds().copy();
                    bounds.setWidth(bounds.getWidth() / sx);
                    bounds.setHeight(bounds.getHeight() / sy);
                    if (!this.isClipVisible(pathBuilder.getRegion())) {
                        graphics.setClip(bounds.copy(), 1);
                    }
                } catch (RuntimeException e) {
                    Log.warn(StringFormatter.concat(new String[] { "Error in clip region apply: ", e.getMessage() }));
                }
            } else {
                if (!this.isClipVisible(pathBuilder.getRegion())) {
                    try {
                        int lfCount = pathBuilder.getPath().getPointCount();
                        float[] lineF = pathBuilder.getPath().getCoordinates();
                        // A four-point path whose first edge spans the same x distance as the edge
                        // from its fourth point to its third is clipped by its bounds grown by 0.4
                        // on each side, e.g. (10, 10, 100, 50) becomes (9.6, 9.6, 100.8, 50.8);
                        // other paths clip by the exact region.
                        if (lfCount == 4 && ((lineF[2] - lineF[0]) == (lineF[4] - lineF[6]))) {
                            PdfRectangle rect = pathBuilder.getPath().getBounds();
                            graphics.setClip(new PdfRectangle(rect.getX() - 0.4f, rect.getY() - 0.4f, rect.getWidth() + 0.8f, rect.getHeight() + 0.8f), 1);
                        } else {
                            graphics.setClip(pathBuilder.getRegion(), 1);
                        }
                    } catch (Exception e) {
                        int tt = 1;
                    }
                }
            }
        }
    }


    protected void resetClip() {
        TextShaper graphic = this.groupRenderer.targetFor(this.layerIndex);
        // The clip is read, cleared and set again, so the same region is in force afterwards.
        Region clip = graphic.getClip();
        graphic.resetClip();
        graphic.setClip(clip);
    }


    // True when the clip covers the whole page, so applying it can be skipped.
    private boolean isClipVisible(Region clipRegion) {
        // Skipping happens only when the option allows it and the page bounds are known; e.g. page
        // (0, 0, 600, 800) and clip bounds (-10, -10, 700, 900) intersect to the page, giving
        // true.
        if (this.options.isSkipPageClip() && !this.pageBounds.isEmpty()) {
            PdfRectangle rect = clipRegion.getBounds();
            rect.intersect(this.pageBounds);
            return PdfRectangle.isEqual(rect, this.pageBounds);
        }
        return false;
    }


    protected void restoreClip(Shape2 obj) {
        TextShaper graphics = this.groupRenderer.targetFor(this.layerIndex);
        // Pops in reverse order of applyClip, clip first and then transform, and relies on hasClip
        // and hasTransform giving the same answers they gave in applyClip for this object.
        if (EffectChecks.hasClip(obj)) {
            graphics.setClip(this.clipStack.pop());
        }

        if (EffectChecks.hasTransform(obj)) {
            graphics.setTransform(this.transformStack.pop());
        }

    }

    /**
     * brush holds a Pen and mask a fill AbstractBrush; next links to the enclosing element's
     * entry.
     */
    private static class GraphicsStateEntry {
        private com.aspose.page.internal.units.Pen brush;
        private AbstractBrush mask;
        private GraphicsStateEntry next;

        public com.aspose.page.internal.units.Pen getBrush() {
            return brush;
        }

        public void setBrush(com.aspose.page.internal.units.Pen brush) {
            this.brush = brush;
        }

        public AbstractBrush getMask() {
            return mask;
        }

        public void setMask(AbstractBrush mask) {
            this.mask = mask;
        }

        public GraphicsStateEntry getNext() {
            return next;
        }

        public void setNext(GraphicsStateEntry next) {
            this.next = next;
        }
    }

    private final class TextGlyphRenderer extends GlyphRunProcessor {
        private final PathBuilder buffer;
        private PointF pt;
        private final DrFont font;
        private final TextRun scope;
        private final float emSize;
        private final float scale;

        TextGlyphRenderer(TextField text, TextRun tf) {
            super(text);
            this.pt = text.getTextPosition().copy();
            this.font = text.getFont();
            this.scope = tf;
            // E.g. an em height of 1000 gives emSize 10000, and a 12-point font then gives scale
            // 12 / 10000 = 0.0012.
            this.emSize = (this.font).getTrueTypeFont().getEmHeight() * 10.0f;
            this.scale = text.getFont().getSizePoints() /
                         this.emSize;
            // A width of exactly 1 is kept. Any other width on the text's anchor box is divided by
            // the glyph scale in place, and visit puts the original width back afterwards.
            if (text.getAnchorBox() != null && !FloatHelper.isEqual((text.getAnchorBox()
                    .getWidth()), 1.0f)) {
                text.getAnchorBox().setWidth(text.getAnchorBox()
                        .getWidth() /
                                              this.scale);
            }

            // One buffer collects every glyph outline, and visit(TextField) fills and strokes it
            // after process.
            this.buffer = new PathBuilder(1);
        }

        @Override
        protected void drawGlyph(int k, int g) {
            char ch;
            // With no text, glyphs use character 0, which matters only for the string fallback and
            // the width lookup.
            if (!StringFormatter.isNullOrEmpty(this.getText())) {
                ch = this.getText().charAt(k);
            } else {
                ch = 0;
            }
            GraphicsPath gp = this.getLayout().getPath(g);
            // Without a layout path the glyph is drawn as a one-character string at the pen
            // position plus the layout offsets.
            if (gp == null || gp.getPath() == null) {
                this.buffer.addString(CharCaseHelper
                                    .charToString(ch), this.scope.getFontFamily(), this.scope.getStyle(),
                                  PageRenderer.TextGlyphRenderer.this.font.getSizePoints(), new PointF(this.pt.getX() + this.getLayout().getOffsetX(g), this.pt.getY() - this.getLayout().getOffsetY(g)), PageRenderer.renderFlags);
                this.advancePen(g, ch);
            } else {
                PathElement2 pe = gp.getPath().copy();
                // A path with no segments draws nothing and only moves the pen.
                if (pe.getSegmentCount() == 0) {
                    this.advancePen(g, ch);
                } else {
                    // A fresh matrix scales the outline by scale, shifts it by emSize in y and
                    // then moves it to the pen position, adding the layout's x offset and
                    // subtracting its y offset.
                    pe.setPoint(new com.aspose.page.internal.units.AffineMatrix());
                    pe.getPoint().scale(this.scale, this.scale, 0);
                    pe.getPoint().
                            translate(0, this.emSize, 0);
                    pe.getPoint().
                            translate(this.pt.getX() + this.getLayout().getOffsetX(g), this.pt.getY() - this.getLayout().getOffsetY(g), 1);
                    // A separate recorder bakes the copied element into a plain path, which is
                    // transformed, appended to the buffer and then disposed with the recorder.
                    com.aspose.page.internal.render2.PathRecorder baker = new com.aspose.page.internal.render2.PathRecorder();
                    try {
                        pe.accept(baker);
                        baker.getPath().transform(TransformConverter.toMatrix(pe.getPoint()));
                        this.buffer.addPath(baker.getPath(), false);
                    } finally {
                        if (baker != null)
                            baker.dispose();
                    }
                    this.advancePen(g, ch);
                }
            }

        }

        private void advancePen(int g, char ch) {
            // The layout advance is used when a glyph index is given and that advance is not -1,
            // otherwise the font's width for the character; e.g. from x 50 an advance of 6.5 moves
            // the pen to 56.5 while y stays fixed.
            float w = g != -1 ?
                      this.getLayout().getAdvance(g) : -1;
            w = !FloatHelper.isEqual(w, -1) ? w : this.font.getCharWidthPoints(ch);
            this.pt = new PointF(this.pt.getX() + w, this.pt.getY());
        }

        @Override
        protected void drawChar(int k) {
            // Draws one character at the pen and advances by the font's character width, since
            // passing -1 skips the layout lookup.
            char c = this.getText().charAt(k);
            this.buffer.addString(CharCaseHelper
                                .charToString(c), this.scope.getFontFamily(), this.scope.getStyle(), this.font.getSizePoints(), new PointF(pt.getX(), pt.getY()), PageRenderer.renderFlags);
            this.advancePen(-1, c);
        }

        PathBuilder getBuffer() {
            return this.buffer;
        }
    }
}
