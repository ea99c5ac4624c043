/*
 * Converts a java.awt Shape into a PathElement2 by walking its segments through ShapeWalker
 * callbacks. Each figure becomes a Subpath. A run of consecutive line segments collects points in
 * a list, which is wrapped into one Bitmap when a curve, move, close or reset ends the run; each
 * curve becomes a BezierAnnotation. The inherited lastSegment tells whether a run is pending.
 * Figures reach paths on closePath, on a move after drawn segments, or in reset. enlargeThinRect
 * is a separate static step that widens a thin four-point outline.
 */
package com.aspose.page.internal.render;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.collections.ObjectList;
import com.aspose.page.internal.geometry2.PdfRectangle;
import com.aspose.page.internal.geometry2.PointF;
import com.aspose.page.internal.graphics2.ShapeWalker;

import java.awt.Shape;
import java.io.IOException;

import static java.awt.geom.PathIterator.SEG_CLOSE;
import static java.awt.geom.PathIterator.SEG_CUBICTO;
import static java.awt.geom.PathIterator.SEG_LINETO;
import static java.awt.geom.PathIterator.SEG_MOVETO;
import static java.awt.geom.PathIterator.SEG_QUADTO;

public class ShapePathConverter extends ShapeWalker {

    private PathElement2 paths = new PathElement2();
    private Subpath figure;
    private Bitmap segment;
    private ObjectList<PointF> points;
    /**
     * The smallest short side enlargeThinRect allows. It is static and not final, so changing it
     * affects every call.
     */
    static float minSize = 0.65f;

    public PathElement2 toPaths(Shape shape) {
        try {
            // The walk's result picks the fill rule: true gives fill mode 0, false gives 1.
            boolean evenOdd = walkShape(shape);
            paths.setFillMode(evenOdd ? 0 : 1);
        } catch (IOException e) {
        }
        // A shape that produced no figures yields null rather than an empty path.
        if (paths.getChildCount() > 0)
            return paths;
        return null;
    }

    @Override
    public void closePath() {
        // Flushes a pending line run so its points are not lost when the figure closes.
        if (lastSegment == SEG_LINETO) {
            Bitmap bitmap = new Bitmap(points);
            figure.addChild(bitmap);
            points = null;
        }
        figure.setClosed(true);
        paths.addChild((Element2) figure);
        // The new empty Subpath receives the next segments. A moveTo right after a close does not
        // add it to paths, because SEG_CLOSE is not among the cases moveTo checks.
        figure = new Subpath();
    }

    @Override
    public void curveTo(double x1, double y1, double x2, double y2,
                        double x3, double y3) {
        // A curve ends any line run, so the run's points are wrapped before the curve is added
        // after them.
        if (lastSegment == SEG_LINETO) {
            Bitmap bitmap = new Bitmap(points);
            figure.addChild(bitmap);
            points = null;
        }
        BezierAnnotation bezier = new BezierAnnotation(
                new PointF((float) currentX, (float) currentY),
                new PointF((float) x1, (float) y1),
                new PointF((float) x2, (float) y2), new PointF((float) x3,
                (float) y3));
        figure.addChild(bezier);
    }

    @Override
    public void quadTo(double x1, double y1, double x2, double y2) {
        // Raises the quadratic to a cubic whose control points lie two thirds of the way from each
        // end toward the quadratic control point. Example: from (0,0) with control (3,3) to (6,0)
        // gives (2,2) and (4,2).
        curveTo(x1 + (currentX - x1) / 3, y1 + (currentY - y1) / 3, x1
                + (x2 - x1) / 3, y1 + (y2 - y1) / 3, x2, y2);
    }

    @Override
    public void lineTo(double x, double y) {
        // After anything but a line, a new run starts, seeded with the current point so the Bitmap
        // includes the run's start; consecutive lines append to the same list.
        if (lastSegment == SEG_CLOSE || lastSegment == SEG_MOVETO
                || lastSegment == SEG_QUADTO
                || lastSegment == SEG_CUBICTO) {
            points = new ObjectList<PointF>();
            points.add(new PointF((float) currentX, (float) currentY));
        }
        points.add(new PointF((float) x, (float) y));
    }

    @Override
    public void moveTo(double x, double y) {
        // A move after a line or curve ends the open figure and adds it; a pending line run is
        // wrapped first.
        if (lastSegment == SEG_LINETO || lastSegment == SEG_QUADTO
                || lastSegment == SEG_CUBICTO) {
            if (lastSegment == SEG_LINETO) {
                Bitmap bitmap = new Bitmap(points);
                figure.addChild(bitmap);
            }
            points = null;
            paths.addChild((Element2) figure);
        }
        figure = new Subpath();
    }

    @Override
    public void reset() throws IOException {
        // Flushes whatever line run and figure remain, so an outline that ends without a close is
        // still added; an empty figure is dropped.
        if (points != null) {
            Bitmap bitmap = new Bitmap(points);
            figure.addChild(bitmap);
        }
        if (figure != null && figure.getChildCount() > 0) {
            paths.addChild((Element2) figure);
            figure = null;
        }
        super.reset();
    }

    // Widens a single four-point outline whose smaller side is below minSize.
    public static PathElement2 enlargeThinRect(PathElement2 path){
        // Requires exactly one figure holding exactly one Bitmap; any other path is returned
        // unchanged.
        if (path.getChildCount() == 1 && ((Subpath)path.getChild(0)).getChildCount() == 1 && ((Subpath)path.getChild(0)).getChild(0) instanceof Bitmap)
	    {
            Bitmap bitmap = (Bitmap)((Subpath)path.getChild(0)).getChild(0);
		    if (bitmap.getPoints().size() == 4)
            {
            	float size = 0;
                // Only the bounding box of the four points is used, so the replacement is
                // axis-aligned even if the points are not a rectangle.
                float minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
                for (int i = 0; i < bitmap.getPoints().size(); i++)
			    {
			    	if (bitmap.getPoints().get(i).getX() < minX)
                        minX = bitmap.getPoints().get(i).getX();

			    	if (bitmap.getPoints().get(i).getX() >= maxX)
                        maxX = bitmap.getPoints().get(i).getX();

			    	if (bitmap.getPoints().get(i).getY() < minY)
                        minY = bitmap.getPoints().get(i).getY();

			    	if (bitmap.getPoints().get(i).getY() >= maxY)
                        maxY = bitmap.getPoints().get(i).getY();
			    }
			    float width = maxX - minX;
			    float height = maxY - minY;
			    // Example: width 0.25 and height 10 give a short side of 0.25, below 0.65, so size
			    // = (0.65 - 0.25) / 2 = 0.2 and the box is inflated and offset by 0.2 along x.
			    // When width equals height, the y branch is taken.
			    if ((width < height ? width : height) < minSize)
			    {
			    	PdfRectangle rect = new PdfRectangle(minX, minY, width, height);
			    	if (width < height)
			    	{
			    		size = (float)((minSize - width) / 2.0);
                        rect.inflate(size, 0);
                        rect.offset(-size, 0);
			    	}
			    	else
			    	{
			    		size = (float)((minSize - height) / 2.0);
                        rect.inflate(0, size);
                        rect.offset(0, -size);
			    	}
			    	// The thin outline is replaced by a new rectangle path; the input path is left
			    	// as it was.
			    	return PathElement2.ofRect(rect);
			    }
            }
        }
        return path;
    }
}
