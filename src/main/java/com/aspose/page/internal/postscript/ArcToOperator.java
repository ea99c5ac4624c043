/*
 * Implements arcto. When a current point exists, it pops a radius and two tangent points, appends
 * to the current path an arc tangent to the two lines those points define, and pushes the
 * coordinates of the arc's start and end points.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.io.Serializable;

/** 
 Specification operator.
 
*/
class ArcToOperator extends PsOperator2 implements Serializable
{
	ArcToOperator()
	{
		this.operandTypes = new Class[] { PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class };
	}

	@Override
	public boolean execute(ExecutionContext context)
	{
		Point2D startPoint = context.getGraphicsState().getCurrentPoint();

		// With no current point, the five operands are left unpopped and the no-current-point
		// error is raised instead.
		if (startPoint == null)
		{
			handleStopped(context, new NoCurrentPointOperator());

		}
		else
		{
			double radius = context.popNumber().doubleValue();

			// Operands come off in reverse push order: the radius was pushed last, then x2 and y2,
			// then x1 and y1.
			double y2 = context.popNumber().doubleValue();
			double x2 = context.popNumber().doubleValue();

			double y1 = context.popNumber().doubleValue();
			double x1 = context.popNumber().doubleValue();

			Arc2D arc = new Arc2D.Double(Arc2D.OPEN);

			arc.setArcByTangent(startPoint, new Point2D.Double(x1, y1), new Point2D.Double(x2, y2), radius);
			// The true flag makes append connect the arc to the existing path instead of starting
			// a separate subpath.
			context.getGraphicsState().getPath().append(arc, true);

			startPoint = arc.getStartPoint();
			context.push(startPoint.getX());
			context.push(startPoint.getY());

			Point2D endPoint = arc.getEndPoint();
			context.push(endPoint.getX());
			context.push(endPoint.getY());
		}

		return true;
	}

	@Override
	public String getName()
	{
		return "arcto";
	}
}
