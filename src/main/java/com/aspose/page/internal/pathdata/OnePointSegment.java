/*
 * Appends a straight line from the context's current point to one transformed point, then makes
 * that point current.
 */
package com.aspose.page.internal.pathdata;

import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.geometry2.PointF;

public class OnePointSegment implements PathSegment
{
	private Point2 point;

	public OnePointSegment()
	{
	}

	public OnePointSegment(Point2 point)
	{
		this.point = point;
	}

	@Override
	public void emit(RenderContext context, Subpath subpath)
	{
		PointF p1 = context.transformPoint(
				this.point).copy();

		// The start is read from the current point before fillPoint on the next line replaces it,
		// which chains consecutive lines end to start.
		subpath.appendLine(context.getPoint().copy(), p1.copy());
		context.fillPoint(p1.copy());
	}

	public Point2 getPoint()
	{
		return point;
	}

	public void setPoint(Point2 value)
	{
		point = value;
	}
}
