/*
 * Turns glyph contour points, with quadratic on-curve and off-curve points, into a PathElement2
 * made of closed subpaths. On-curve points become Bitmap point elements and curves become
 * BezierAnnotation elements, and every Y is negated on output. buildPath walks the points in
 * order, closing a subpath at each contour end and returning to that contour's first point, which
 * currentContour and the marked flag track.
 */
package com.aspose.page.internal.font;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.Bitmap;
import com.aspose.page.internal.blend.Element2;
import com.aspose.page.internal.blend.PathElement2;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.codec2.CommonUtils;
import com.aspose.page.internal.geometry2.PointF;

public class ContourPathBuilder
{
    private ContourPoint currentContour;
    private final TransformedPath contours;
	private static final int UNITS_PER_EM = 1024;
	

	public ContourPathBuilder(int unitsPerEm)
    {
		// Scales to 1024 units per em. For example, a font with 2048 units gives 0.5, and one with
		// 1000 gives 1.024.
		contours = new TransformedPath(UNITS_PER_EM / (float)unitsPerEm);
	}

	public TransformedPath getContours()
    {
		return contours;
	}

	
	public PathElement2 buildPath()
    {
		
		PathElement2 path = new PathElement2();
        Subpath subpath = new Subpath();
 
		// The first point starts the first contour and is marked, so later steps can tell that it
		// opens a contour.
		if(contours.size() > 0)
        {
			currentContour = contours.pointAt(0);
			currentContour.setMarked(true);
		}
		
        ContourPoint current = currentContour;
        ContourPoint next;
		
		if(currentContour != null)
			subpath.addChild(new Bitmap(new float[]{currentContour.getEndX(), -currentContour.getEndY()}));
		
		// The loop runs up to size inclusive. When the current point ends a contour, or i reaches
		// the end, replaceCurrent returns the saved contour start as next, which closes the
		// contour, and saves the point at i as the new start.
		for(int i=1; i <= contours.size(); i++)
        {
			if((i < contours.size()) && !current.isEndOfContour())
				next = contours.pointAt(i);
			else
				next = replaceCurrent(contours.pointAt(i));

			ContourPoint midPoint;
			// An unmarked off-curve point is a control point, so it starts a quadratic segment.
			if(!next.isOnCurveFlag() && !next.isMarked())
            {
				ContourPoint nextNext;
				if((i + 1 < contours.size() && !next.isEndOfContour()))
					nextNext = contours.pointAt(i + 1);
				else
                    nextNext = replaceCurrent(contours.pointAt(i + 1));
				
				// An on-curve point after the control point ends the curve there. Otherwise, two
				// control points in a row imply an on-curve midpoint between them.
				if(nextNext.isOnCurveFlag())
                {
					subpath.addChild(new BezierAnnotation(
							new PointF(current.getEndX(), -current.getEndY()),
							new PointF(next.getEndX(), -next.getEndY()),
							new PointF(nextNext.getEndX(), -nextNext.getEndY())));
					current = next;
					next = nextNext;
					// Skips nextNext, since it has already served as the curve's end.
					i++;
				} 
                else 
                {
					// For example, next at (100,0) and nextNext at (200,40) give dx=50 and dy=20,
					// so the midpoint is (150,20), which then becomes the start of the next curve.
					int dx = CommonUtils.roundToInt((nextNext.getEndX() - next.getEndX()) / (float)2);
					int dy = CommonUtils.roundToInt((nextNext.getEndY() - next.getEndY()) / (float)2);

					midPoint = new ContourPoint(dx, dy, next.getEndX() + dx, next.getEndY() + dy, true, false);

					subpath.addChild(new BezierAnnotation(
							new PointF(current.getEndX(), -current.getEndY()),
							new PointF(next.getEndX(), -next.getEndY()),
							new PointF(midPoint.getEndX(), -midPoint.getEndY())));
					
					current = next;
					next = midPoint;
				}
			}
			else
            {
				subpath.addChild(new Bitmap(new float[]{next.getEndX(), -next.getEndY()}));
			}
			
			// At a contour end, the current subpath is closed into path and an empty one is
			// started.
			if(current.isEndOfContour())
            {
				subpath = closeSubpath(subpath, path);
				if(i < contours.size())
					next = contours.pointAt(i);
			}
			
			current = next;
		}
		
		// close the final contour
		if(currentContour != null)
			subpath.addChild(new Bitmap(new float[]{currentContour.getEndX(), -currentContour.getEndY()}));
		
		subpath = closeSubpath(subpath, path);
		// The name only serves as a flag: closeSubpath set it to "0" when the last subpath had
		// elements, so a path whose final subpath is empty comes back as null. The name is cleared
		// before the path is returned.
		boolean isPrevPathNodeNull = (path.getName() == null); 
		path.setName(null);
        return isPrevPathNodeNull ? null : path;
	}
	
	private static Subpath closeSubpath(Subpath subPath, PathElement2 path)
    {
		subPath.setClosed(true);
		path.setName(subPath.getChildCount() > 0 ? "0" : null);
		path.addChild((Element2)subPath);
		return new Subpath();
	}
	
	/**
	 * Swaps in nextContour as the new, marked contour start and returns the previous start. A null
	 * argument leaves the start unchanged.
	 */
	private ContourPoint replaceCurrent(ContourPoint nextContour)
    {
		ContourPoint prevContour = currentContour;
		if(nextContour != null)
        {
			currentContour = nextContour; 
			currentContour.setMarked(true);
		}
			
		return prevContour;
	}
}
