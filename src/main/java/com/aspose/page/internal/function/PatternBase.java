/*
 * Turns brushes into PDF pattern resources and supplies the parts that every pattern stream
 * shares. The static factory picks a pattern for each brush type. Two types wrap the brush in a
 * fill pattern. Two others are first rasterized into a texture brush, which is fed back through
 * the factory. Each pattern builds its own resource manager and helper and reads the document's
 * content matrix once, so that writeMatrix can combine it with the brush matrix that the subclass
 * supplies along with the pattern type.
 */
package com.aspose.page.internal.function;

import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfStream;
import com.aspose.page.internal.pdfwriter.PdfWriter;
import com.aspose.page.internal.pdfwriter.ResourceManager;
import com.aspose.page.internal.runtime.Disposable;
import com.aspose.page.internal.runtime.NotSupportedException;
import com.aspose.page.internal.runtime.MathUtil;
import com.aspose.page.internal.geometry2.ImageBuffer;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.TextShaper;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.lineend.LineEndContext;
import com.aspose.page.internal.lineend.RenderTarget;
import com.aspose.page.internal.lineend.TransformMatrix;
import com.aspose.page.internal.presets.Defaults;
import com.aspose.page.internal.io.ByteStream;
import com.aspose.page.internal.blend.ColorSpaceException;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.TextureBrush;
import com.aspose.page.internal.units.HatchBrush;
import com.aspose.page.internal.units.PathGradientBrush;
import com.aspose.page.internal.units.LinearGradientBrush;
import com.aspose.page.internal.units.AbstractBrush;
import com.aspose.page.internal.units.WrapMode;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.render.Adapters;
import com.aspose.page.internal.render.RasterCanvas;
import com.aspose.page.internal.font3.RasterImage;
import com.aspose.page.internal.font3.TransformConverter;
import com.aspose.page.internal.recording.RenderRecorder;
import com.aspose.page.internal.codec2.UnitConverter;

/**
 * Base class for PDF pattern resources.
 */
public abstract class PatternBase extends PdfStream
{
    protected ResourceManager resources;
    protected PatternHelper helper;
    /**
     * This holds the document's content matrix as read at construction; writeMatrix multiplies it
     * onto a non-null brush matrix.
     */
    private final AffineMatrix matrix;
    
    public PatternBase(PdfDocument content)
    {
        super(content);
        resources = new ResourceManager(content);
        helper = new PatternHelper(document, resources, this);
        matrix = document.getContentMatrix();
    }

    @Override
    public void writeExtras(PdfWriter writer)
    {
        writer.writeName("/Type", "/Pattern");
        writer.writeKeyValue("/PatternType", getPatternType());
    }
    
    /**
     * Passes no transform; only the id 5 branch forwards a transform to its recursive call.
     */
    public static PatternBase createPattern(AbstractBrush brush, PdfDocument content)
    {
        return createPattern(brush, content, null);
    }

    /**
     * Every branch returns or throws, so no case falls through. Brush types 1 and 2 wrap the brush
     * directly. Ids 3 and 5 are first rendered to a bitmap, which goes to the document's pattern
     * factory. Any other id throws NotSupportedException.
     */
    public static PatternBase createPattern(AbstractBrush brush, PdfDocument content, AffineMatrix transform)
    {
        switch (brush.getBrushType())
        {
            case 1:
                return new FillPattern(content, (HatchBrush) brush);
            case 2:
                return new FillPattern(content, (TextureBrush) brush);
            case 3:
            {
                // Area limit, in pixels, for the rendered tile; larger tiles are shrunk by the
                // same factor on both axes to fit it.
                final int maxTileArea = 262144;
                LinearGradientBrush tiling = (LinearGradientBrush) brush;

                PdfRectangle txBounds = tiling.getBounds().copy();
                PdfRectangle flatBounds = new PdfRectangle();
                // Put back onto the brush before the recursive call.
                AffineMatrix notaztxs = tiling.getTransform();
                float ratioY;
                float ratioX;
                // Tiles larger than maxTileArea are scaled down
                if (txBounds.getWidth() * txBounds.getHeight() > maxTileArea)
                {
                    // One shared ratio brings the area down to about the limit; for example, a
                    // 1024 by 1024 box gives sqrt(262144 / 1048576) = 0.5 and a 512 by 512 tile.
                    ratioX = ratioY = (float) MathUtil.sqrt(maxTileArea / txBounds.getWidth() / txBounds.getHeight());
                    flatBounds = new PdfRectangle(
                        (float) MathUtil.floor(txBounds.getX() * ratioX),
                        (float) MathUtil.floor(txBounds.getY() * ratioY),
                        (float) MathUtil.ceiling(txBounds.getWidth() * ratioX),
                        (float) MathUtil.ceiling(txBounds.getHeight() * ratioY));
                }
                else
                {
                    // Small tiles keep their size, with the origin floored and the size ceiled to
                    // whole pixels; for example, x 2.5 and width 10.2 give 2 and 11.
                    flatBounds = new PdfRectangle(
                        (float) MathUtil.floor(txBounds.getX()),
                        (float) MathUtil.floor(txBounds.getY()),
                        (float) MathUtil.ceiling(txBounds.getWidth()),
                        (float) MathUtil.ceiling(txBounds.getHeight()));
                    ratioY = 1f;
                    ratioX = 1f;

                    double oldWeight = tiling.getWeight();
                    // A weight that is not a multiple of 90 is zeroed only while the edge is
                    // measured below, and the saved value is restored afterwards.
                    if (tiling.getWeight() % 90.0 != 0.0)
                    {
                        tiling.setWeight(0.0);
                    }

                    // The brush is adapted to a context only to read its path transform, and the
                    // context is disposed in finally even if the measuring throws.
                    LineEndContext ahol = (LineEndContext) Adapters.adapt(tiling);
                    try
                    {
                        // Compare the bottom edge length before and after the context transform
                        PointF[] data = { new PointF(flatBounds.getX(), flatBounds.getBottom()), new PointF(flatBounds.getRight(), flatBounds.getBottom()) };
                        double a = distance(data[0].copy(), data[1].copy());
                        ahol.getPathData().transform(data);
                        double b = distance(data[0].copy(), data[1].copy());

                        // When the transform stretches the edge, the tile widens to the stretched
                        // length and ratioX records the shrink; for example, width 100 measured as
                        // 141.4 gives a width of 142 and a ratioX of about 0.704.
                        if (a < b)
                        {
                            flatBounds = new PdfRectangle(
                                (float) MathUtil.floor(txBounds.getX()),
                                (float) MathUtil.floor(txBounds.getY()),
                                (float) MathUtil.ceiling(b),
                                (float) MathUtil.ceiling(txBounds.getHeight()));

                            ratioX = txBounds.getWidth() / flatBounds.getWidth();
                        }
                    }
                    finally
                    {
                        if (ahol != null)
                            ahol.dispose();
                    }

                    tiling.setWeight(oldWeight);
                }

                // The brush is given the pixel bounds for rendering, and its earlier bounds are
                // restored before the recursion.
                tiling.copyBoundsTo(flatBounds.copy());

                // The tile size is in whole pixels and comes from the adjusted bounds.
                RasterImage ri = new RasterImage(
                                                CastHelper.castToInt32(flatBounds.getWidth(), 13),
                                                CastHelper.castToInt32(flatBounds.getHeight(), 13));
                RasterCanvas canvas = new RasterCanvas(ri);
                try
                {
                    LineEndContext ahol = (LineEndContext) Adapters.adapt(tiling);
                    try
                    {
                        Disposable tx = new ByteStream();
                        try
                        {
                            // The adapter's transform is captured as the pattern matrix and then
                            // reset, so the tile is rendered untransformed and the transform is
                            // applied only through the texture brush's matrix.
                            AffineMatrix patternMatrix = TransformConverter.toMatrix(ahol.getPathData());
                            ahol.setTransform(new TransformMatrix());
                            canvas.getRenderer().render(ahol, 0, 0, ri.getWidth(), ri.getHeight());

                            TextureBrush image = new TextureBrush(ri.getNativeImage());
                            image.setWrapMode(WrapMode.REPEAT);
                            // These steps map the tile back onto the brush bounds: shift by the
                            // tile origin, undo the shrink ratios, then shift by the negated
                            // original origin.
                            patternMatrix.translate(flatBounds.getX(), flatBounds.getY(), 1);
                            patternMatrix.scale(1.0F / ratioX, 1.0F / ratioY, 1);
                            patternMatrix.translate(-txBounds.getX(), -txBounds.getY(), 1);
                            image.setMatrix(patternMatrix);

                            tiling.setTransform(notaztxs);
                            tiling.copyBoundsTo(txBounds.copy());

                            // Recursion into the factory with the texture brush; the transform
                            // argument is not passed on here.
                            return createPattern(image, content, null);
                        }
                        finally
                        {
                            if (tx != null)
                                tx.dispose();
                        }
                    }
                    finally
                    {
                        if (ahol != null)
                            ahol.dispose();
                    }
                }
                finally
                {
                    if (canvas != null)
                        canvas.dispose();
                }
            }
            case 5:
            {
                PathGradientBrush lb = (PathGradientBrush) brush;
                RenderRecorder b = new RenderRecorder();
                // The path element is replayed into a recorder to measure the bounds of the path
                // it draws.
                lb.getPathElement().accept(b);

                PdfRectangle txBounds = b.getPath().getBounds().copy();

                // A zero width or height would size the bitmap at zero, so such a path is rejected
                // before anything is allocated.
                if (MathUtil.abs(txBounds.getWidth()) == 0.0 || MathUtil.abs(txBounds.getHeight()) == 0.0)
                {
                    throw new ColorSpaceException(brush);
                }

                ImageBuffer bitmap = new ImageBuffer(
                                                CastHelper.castToInt32(MathUtil.abs(txBounds.getWidth()), 14),
                                                CastHelper.castToInt32(MathUtil.abs(txBounds.getHeight()), 14));

                TextShaper tgg = TextShaper.of(bitmap);
                try
                {
                    RenderTarget def = (RenderTarget) Adapters.adapt(lb);
                    try
                    {
                        Disposable tx = new ByteStream();
                        try
                        {
                            AffineMatrix patternMatrix = lb.getTransform().copy(); 
                            def.setTransform(new TransformMatrix());

                            // Shifting by the negated origin puts the bounds' origin at pixel (0,
                            // 0), so the fill covers the whole bitmap.
                            tgg.translateTransform(-txBounds.getX(), -txBounds.getY());
                            tgg.fillRectangle(def, txBounds.getX(), txBounds.getY(), txBounds.getWidth(), txBounds.getHeight());

                            TextureBrush image = new TextureBrush(com.aspose.page.internal.geometry2.RasterImage.fromBufferedImage(bitmap.getImage()));
                            image.setWrapMode(WrapMode.REPEAT);
                            // The texture is placed back at the bounds origin, on top of the brush
                            // transform.
                            patternMatrix.translate(txBounds.getX(), txBounds.getY());
                            image.setMatrix(patternMatrix);
                            // This replaces the REPEAT set above with the gradient's own wrap
                            // mode.
                            image.setWrapMode(((PathGradientBrush) def.getFill()).getWrapMode());

                            return createPattern(image, content, transform);
                        }
                        finally
                        {
                            if (tx != null)
                                tx.dispose();
                        }
                    }
                    finally
                    {
                        if (def != null)
                            def.dispose();
                    }
                }
                finally
                {
                    if (tgg != null)
                        tgg.dispose();
                }
            }
            default:
                throw new NotSupportedException("Unsupported brush type.");
        }
    }

    protected void writeMatrix(PdfWriter writer)
    {
        AffineMatrix matrix;
        
        // Without a brush matrix, the pattern is only scaled from pixels to points, and the
        // content matrix is not applied.
        if (getBrushMatrix() == null)
        {
            // The brush matrix is not set, let it default to 1pt = 1px
            float scale = (float)UnitConverter.pixelsToPoints(1.0);
            matrix = new AffineMatrix(scale, 0.0f, 0.0f, scale, 0.0f, 0.0f);
        }
        else
        {
            matrix = getBrushMatrix().copy(); 
            // The content matrix read at construction is combined onto the brush matrix.
            matrix.multiply(this.matrix, 1);
        }
        
        writer.writeKeyValue("/Matrix", matrix);
    }

    protected abstract int getPatternType();

    protected abstract AffineMatrix getBrushMatrix();

    public int getObjectType()
    {
        return 2;
    }

    /**
     * Returns {@link AffineMatrix} of {@link PatternBase}.
     *
     */
    protected AffineMatrix getMatrix()
    {
        return this.matrix;
    }
    
    /**
     * Gives the Euclidean distance between two points; it is used to compare an edge's length
     * before and after a transform.
     */
    static double distance(PointF p1, PointF p2)
    {
        double x = p1.getX() - p2.getX();
        double y = p1.getY() - p2.getY();
        return MathUtil.sqrt(x * x + y * y);
    }
}
