/*
 * Moves the context's current point to a transformed point without adding geometry to the subpath.
 * When the subpath already has content, PathBuilder ends that subpath after a move.
 */
package com.aspose.page.internal.pathdata;

import com.aspose.page.internal.blend.Subpath;
import com.aspose.page.internal.geometry2.PointF;

public class MoveSegment implements PathSegment
{
	private Point2 point;

	public MoveSegment()
	{
	}

	public MoveSegment(Point2 point)
	{
		this.point = point;
	}

	@Override
	public void emit(RenderContext context, Subpath subpath)
	{
		PointF p = context.transformPoint(
				this.point).copy();

		// The subpath is left untouched, so a move only repositions where the next drawn segment
		// starts.
		context.fillPoint(p.copy());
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
