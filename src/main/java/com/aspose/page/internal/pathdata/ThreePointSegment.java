/*
 * Appends a Bézier curve that runs from the context's current point through two transformed
 * control points to a transformed end point, then makes the end point current. Points are set by
 * position from an array, and null entries become the origin.
 */
package com.aspose.page.internal.pathdata;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.geometry2.PointF;

public class ThreePointSegment implements PathSegment
{
	private Point2 first;
	private Point2 second;
	private Point2 third;

	/**
	 * Entries beyond the array's length leave the matching field null; only null entries inside
	 * the array are replaced with a zero point.
	 */
	public ThreePointSegment(Point2 [] points)
	{
		if (points.length > 0)
		{
			this.setFirst(points[0] != null ? points[0] : new Point2());
		}

		if (points.length > 1)
		{
			this.setSecond(points[1] != null ? points[1] : new Point2());
		}

		if (points.length > 2)
		{
			this.setThird(points[2] != null ? points[2] : new Point2());
		}
	}

	@Override
	public void emit(RenderContext context, Subpath subpath)
	{
		// All three points are transformed before the current point changes, so the curve's start
		// is the previous end.
		PointF h1 = context.transformPoint(
				this.getFirst()).copy();
		PointF h2 = context.transformPoint(
				this.getSecond()).copy();
		PointF p1 = context.transformPoint(
				this.getThird()).copy();

		subpath.appendBezier(new BezierAnnotation(
				context.getPoint().copy(), h1.copy(), h2.copy(), p1.copy()));
		// The end point becomes current so the next segment continues from it.
		context.fillPoint(p1.copy());
	}

	public Point2 getFirst()
	{
		return first;
	}

	public void setFirst(Point2 value)
	{
		first = value;
	}

	public Point2 getSecond()
	{
		return second;
	}

	public void setSecond(Point2 value)
	{
		second = value;
	}

	public Point2 getThird()
	{
		return third;
	}

	public void setThird(Point2 value)
	{
		third = value;
	}
}
