/*
 * Writes a gradient brush as a PDF shading pattern. Its function-based shading samples the brush's
 * colors over a unit square, which is stretched onto the bounding box of the brush path's points.
 * The constructor turns the brush into a color function and then into a sampled function built
 * from that function's output. write emits the pattern dictionary with the shading inline, then
 * writes the function as a separate object that the dictionary refers to.
 */
package com.aspose.page.internal.function;

import com.aspose.page.internal.runtime.ArgumentNullException;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.runtime.SystemArray;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.collections.PointCollector;
import com.aspose.page.internal.units.AffineMatrix;
import com.aspose.page.internal.units.PathGradientBrush;
import com.aspose.page.internal.conversion.CastHelper;
import com.aspose.page.internal.pdfwriter.PdfDocument;
import com.aspose.page.internal.pdfwriter.PdfWriter;

/**
 * Function-based shading pattern (shading type 1).
 */
public class ShadingPattern extends PatternBase
{

    private static final String SHADING_NAME = "/Shading";
    private PathGradientBrush brush;
    private ShadingFunction function;
    private PdfFunction colorFunction;

    /**
     * The pattern dictionary is written as an object of its own, then the function object it
     * refers to.
     */
    @Override
    public void write(PdfWriter writer)
    {
        // The function is written after the pattern object ends, because PDF objects do not nest
        // and the dictionary holds only the function's reference.
        writer.beginObject(this);
        writer.beginDictionary();
        this.writeExtras(writer);
        writer.endDictionary();
        writer.endObject();
        this.function.write(writer);
    }


    /**
     * Initializes a new instance of the ShadingPattern class and sets initial value of brush, colorFunction and function.
     */
    public ShadingPattern(PdfDocument content, PathGradientBrush brush)
    {
        super(content);

        if (null == brush)
            throw new ArgumentNullException("brush");

        this.brush = brush;
        // The first entry of getColors() is read, so an empty color array fails here with an index
        // error.
        this.colorFunction = new ShadingColorFunction(this.brush.getColor(), this.brush.getPathElement(), this.brush.getColors()[0].toArgb());
        // Must come after the color function, whose output becomes the samples.
        this.function = createFunction();
    }


    /**
     * Set dictionary.
     *
     * @param writer Instance of {@link PdfWriter}.
     */
    @Override
    public void writeExtras(PdfWriter writer)
    {
        super.writeExtras(writer);

        // The shading dictionary sits inline under /Shading in the pattern dictionary, while the
        // pattern's own /Matrix is written by writeMatrix after the shading dictionary closes.
        writer.write(SHADING_NAME);
        writer.beginDictionary();
        writer.writeKeyValue("/ShadingType", 1);
        writer.writeName("/ColorSpace", StringFormatter.concat
        				(new String[] {  
        			                  "/", 
        			                  ColorSpace.deviceRgb().getName()
        						                                      }
        				)
        					);
        AffineMatrix affineMatrix = new AffineMatrix();
        PdfRectangle bbox = ShadingPattern.boundingBox(collectPoints()).copy();
        // Translating to the box's x and bottom, then scaling by its width and height, stretches
        // the shading's unit domain over the box; an empty point list gives a default rectangle.
        affineMatrix.translate(bbox.getX(), bbox.getBottom());
        affineMatrix.scale(bbox.getWidth(), bbox.getHeight());
        writer.writeKeyValue("/Matrix", affineMatrix.getElements());
        writer.writeName("/Function", function.getReference());
        writer.endDictionary();
        writeMatrix(writer);
    }

    /**
     * Returns type of {@link PatternBase}.
     *
     * @return pattern type
     */
    @Override
    protected int getPatternType()
    {
        // Pattern type 2 is the PDF shading pattern, distinct from the shading type 1 written
        // inside it.
        return 2;
    }


    /**
     * Returns brush's matrix.
     *
     * @return {@link AffineMatrix}
     */
    @Override
    protected AffineMatrix getBrushMatrix()
    {
        return brush.getTransform();
    }

    /**
     * Creates function for shading.
     *
     * @return {@link ShadingFunction}
     */
    private ShadingFunction createFunction()
    {
    	 // In the PDF sampled function layout, four domain values give two inputs over 0 to 1, and
    	 // six range values give three outputs over 0 to 1, which fits the DeviceRGB color space
    	 // named in the shading.
    	 SampledFunction res = new SampledFunction(document, 2, 3, new float[]
                 {
                     0, 1, 0, 1
                 },
                                                         new float[]
                                                         {
                                                             0, 1, 0, 1, 0, 1
                                                         });
         res.setSamples(colorFunction.describe());
         return res;
    }

    /**
     * Returns bounding box of {@link ShadingPattern}.
     *
     * @param buffer Array of {@link PointF}.
     *
     * @return {@link PdfRectangle}
     */
    private static PdfRectangle boundingBox(PointF[] buffer)
    {
        if (null == buffer || 0 == buffer.length)
            return new PdfRectangle();

        // Start with large values, otherwise the first point would not be taken into account
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;

        for (int i = 0; i < buffer.length; ++i)
        {
            if (minX > buffer[i].getX()) minX = buffer[i].getX();
            if (minY > buffer[i].getY()) minY = buffer[i].getY();

            if (maxX < buffer[i].getX()) maxX = buffer[i].getX();
            if (maxY < buffer[i].getY()) maxY = buffer[i].getY();
        }

        // For example, points (1, 5) and (4, 2) give a minimum of (1, 2), a maximum of (4, 5), and
        // a 3 by 3 rectangle at (1, 2).
        return new PdfRectangle(minX, minY, maxX - minX, maxY - minY);
    }

    private PointF[] collectPoints()
    {
        PointCollector collector = new PointCollector();

        // Only Bitmap points that are direct children of Subpath children count; other children,
        // such as curves, add nothing to the box.
        for (int a = 0; a < brush.getPathElement().getChildCount(); ++a)
        {
            Subpath subpath = CastHelper.cast(brush.getPathElement().getChild(a), Subpath.class);

            if (null != subpath)
            {
                for (int i = 0; i < subpath.getChildCount(); ++i)
                {
                    Bitmap bitmap = CastHelper.cast(subpath.getChild(i), Bitmap.class);

                    if (null != bitmap)
                    {
                        collector.add(bitmap.getPoints().toArray());
                    }
                }
            }
        }

        return (PointF[]) collector.toArray(CastHelper.typeOf(PointF.class));
    }

}
