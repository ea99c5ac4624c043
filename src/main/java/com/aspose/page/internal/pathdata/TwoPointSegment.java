/*
 * Builds a BezierAnnotation from the current point and two transformed points, then moves the
 * current point to the second of those points. Array entries are assigned by position, with nulls
 * replaced by the origin.
 */
package com.aspose.page.internal.pathdata;

import com.aspose.page.internal.blend.BezierAnnotation;
import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.geometry2.PointF;

public class TwoPointSegment implements PathSegment
{
	private Point2 first;
	private Point2 second;

	/**
	 * With fewer than two entries, the remaining fields stay null.
	 */
	public TwoPointSegment(Point2 [] points)
	{
		if (points.length > 0)
		{
			this.setFirst(points[0] != null ? points[0] : new Point2());
		}

		if (points.length > 1)
		{
			this.setSecond(points[1] != null ? points[1] : new Point2());
		}
	}

	@Override
	public void emit(RenderContext context, Subpath subpath)
	{
		PointF h1 = context.transformPoint(
				this.getFirst()).copy();
		PointF h2 = context.transformPoint(
				this.getSecond()).copy();

		// The current point is read before fillPoint below overwrites it, so it serves as the
		// curve's starting point.
		subpath.appendBezier(new BezierAnnotation(context.getPoint().copy(), h1.copy(), h2.copy()));
		context.fillPoint(h2.copy());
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
}
