package com.aspose.xps.rendering;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.geometry2.PointF;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts a java.awt Shape outline into a PathElement2 made of Subpath figures. convertShape
 * walks the shape's path iterator, collecting straight segments in subpathPoints and curve
 * segments in curvePoints; both kinds of run start from the shared currentPoint. Switching from
 * one kind to the other flushes the pending run into the current figure. A move starts a new
 * figure, a close flushes with the figure marked closed and clears it, and the end of iteration
 * flushes whatever remains.
 */
class ShapePathConverter
{
	private PathElement2 currentPath;
	private Subpath currentFigure;
	/**
	 * The pen position after the last segment; each new line or curve run starts from it.
	 */
	PointF currentPoint = PointF.ORIGIN;
	private List<PointF> subpathPoints;
	private List<PointF> curvePoints;
	
	/** 
	 Returns a new path converted from the shape, or null if the shape has no segments.
	*/
	PathElement2 convertShape(Shape shape)
	{
		PathIterator iterator = shape.getPathIterator(new AffineTransform());
	
		if (iterator.isDone())
		{
			return null;
		}
	
		subpathPoints = new ArrayList<PointF>();
		curvePoints = new ArrayList<PointF>();
		currentPath = new PathElement2();
		// Even-odd winding maps to fill mode 0, and non-zero winding to 1.
		currentPath.setFillMode(iterator.getWindingRule() == PathIterator.WIND_EVEN_ODD ? 0 : 1);
	
		// Decompose automatically:
		while (!iterator.isDone())
		{
			double[] coords = new double[6];
			switch (iterator.currentSegment(coords))
			{
				case PathIterator.SEG_MOVETO:
					// Pending runs go to the old figure before a new one starts.
					flushLines(false);
					flushCurves(false);
	
					currentPoint = new PointF((float)coords[0], (float)coords[1]);
					currentPath.addElement((Element2)(currentFigure = new Subpath()));
	
					break;
	
				case PathIterator.SEG_LINETO:
					lineTo(new PointF((float)coords[0], (float)coords[1]));
					break;
	
				// Quadratic segments are raised to equivalent cubic segments from the current point.
				case PathIterator.SEG_QUADTO:
					PointF start = currentPoint;
					float qx = (float)coords[0], qy = (float)coords[1], ex = (float)coords[2], ey = (float)coords[3];
					// For start (0, 0), control (3, 3) and end (6, 0), the cubic control points
					// are (2, 2) and (4, 2).
					curveTo(new PointF(start.getX() + 2f / 3f * (qx - start.getX()), start.getY() + 2f / 3f * (qy - start.getY())));
					curveTo(new PointF(ex + 2f / 3f * (qx - ex), ey + 2f / 3f * (qy - ey)));
					curveTo(new PointF(ex, ey));
					break;
	
				case PathIterator.SEG_CUBICTO:
					curveTo(new PointF((float)coords[0], (float)coords[1]));
					curveTo(new PointF((float)coords[2], (float)coords[3]));
					curveTo(new PointF((float)coords[4], (float)coords[5]));
					break;
	
				case PathIterator.SEG_CLOSE:
					if (subpathPoints.size() > 0)
					{
						flushLines(true);
					}
					if (curvePoints.size() > 0)
					{
						flushCurves(true);
					}
	
					break;
	
			}
	
			iterator.next();
		}
	
		flushLines(false);
		flushCurves(false);
	
		// A figure that received only a move still gets its single point, so a lone move yields a
		// one-point figure.
		if (currentFigure != null && currentFigure.getChildCount() == 0)
		{
			currentFigure.appendPoints(new PointF[]{ this.currentPoint });
		}
	
		return currentPath;
	}
	
	private void lineTo(PointF point)
	{
		if (curvePoints.size() > 0)
		{
			flushCurves(false);
		}
		// A new line run starts with the current point, so n lines give n + 1 points: lines from
		// (0, 0) to (10, 0) and then (10, 10) give three.
		if (subpathPoints.size() == 0)
		{
			subpathPoints.add(currentPoint);
		}
		subpathPoints.add(point);
		this.currentPoint = point;
	}
	
	private void flushLines(boolean closed)
	{
		if (subpathPoints.size() > 0)
		{
			// When closing the figure, drop the last point if it repeats the figure's starting point.
			if (closed)
			{
				// The start is the first point of the figure's first child, or the first buffered
				// point if the figure is still empty; so (0, 0), (10, 0), (10, 10), (0, 0) closes
				// as three points.
				PointF lastPoint = lastPointOf(this.currentFigure);
				if (lastPoint == null)
				{
					lastPoint = subpathPoints.get(0);
				}
				if (PointF.isEqual(lastPoint, this.subpathPoints.get(this.subpathPoints.size() - 1)))
				{
					subpathPoints.remove(subpathPoints.size() - 1);
				}
			}
	
			currentFigure.appendPoints(subpathPoints.toArray(new PointF[0]));
			subpathPoints.clear();
		}
	
		if (currentFigure != null)
		{
			currentFigure.setClosed(closed);
		}
		if (closed)
		{
			currentFigure = null;
		}
	}
	
	private void curveTo(PointF point)
	{
		if (subpathPoints.size() > 0)
		{
			flushLines(false);
		}
	
		// A curve run is the current point followed by triples of control, control and end point,
		// so two cubic segments give 7 points.
		if (curvePoints.size() == 0)
		{
			curvePoints.add(currentPoint);
		}
		curvePoints.add(point);
		this.currentPoint = point;
	}
	
	private void flushCurves(boolean closed)
	{
		if (curvePoints.size() > 0)
		{
			currentFigure.appendCurves(curvePoints.toArray(new PointF[0]));
			curvePoints.clear();
		}
	
		if (currentFigure != null)
		{
			currentFigure.setClosed(closed);
		}
		if (closed)
		{
			currentFigure = null;
		}
	}
	
	/**
	 * Looks only at child 0: a Bitmap gives its first point, a BezierAnnotation gives its curve
	 * start, and anything else gives null.
	 */
	private PointF lastPointOf(Subpath subPath)
	{
		if (subPath.getChildCount() == 0)
		{
			return null;
		}
	
		Element2 lastChild = subPath.getChild(0);
	
		if (lastChild instanceof Bitmap)
		{
			return ((Bitmap)lastChild).getPoints().get(0);
		}
		else if (lastChild instanceof BezierAnnotation)
		{
			return ((BezierAnnotation)lastChild).getCurve().getStart();
		}
		else
		{
			return null;
		}
	}
}
