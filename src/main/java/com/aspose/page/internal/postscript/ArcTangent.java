/*
 * Implements arct. Using the current point as the start, it appends an open arc of the given
 * radius that is tangent to the line toward (x1,y1) and to the line from there to (x2,y2). Without
 * a current point it raises the no-current-point error and pops nothing.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.io.Serializable;

class ArcTangent extends PsOperator2 implements Serializable {

	ArcTangent() {
		operandTypes = new Class[] {PsNumber.class, PsNumber.class,PsNumber.class, PsNumber.class,PsNumber.class};
	}

	@Override
	public boolean execute(ExecutionContext context) {
		Point2D point = context.getGraphicsState().getCurrentPoint(); 
		if (point == null) {
			handleStopped(context, new NoCurrentPointOperator());
		} else {
			// Operands come off in reverse, so the radius is on top and x1 is deepest.
			double radius = context.popNumber().doubleValue();
			double y2 = context.popNumber().doubleValue();
			double x2 = context.popNumber().doubleValue();
			double y1 = context.popNumber().doubleValue();
			double x1 = context.popNumber().doubleValue();
			Arc2D arc = new Arc2D.Double(Arc2D.OPEN);
			arc.setArcByTangent(point, new Point2D.Double(x1,y1), new Point2D.Double(x2,y2), radius);
			// Passing true connects the arc to the existing path with a line from the current
			// point.
			context.getGraphicsState().getPath().append(arc, true);
		}
		return true;
	}

	@Override
	public String getName() {
		return "arct";
	}

}
