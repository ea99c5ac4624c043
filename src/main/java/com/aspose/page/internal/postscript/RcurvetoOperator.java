/*
 * Reads the current point, pops six offsets and appends a cubic Bezier to the current path, with
 * each point given relative to the starting current point.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * rcurveto: dx1 dy1 dx2 dy2 dx3 dy3 rcurveto appends a Bezier curve whose points are given relative to
 * the current point.
 */
class RcurvetoOperator extends PsOperator2 implements Serializable {

    RcurvetoOperator() {
        operandTypes = new Class[] { PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        Point2D point = context.getGraphicsState().getCurrentPoint();
        // Without a current point, nocurrentpoint is raised before popping, so the six operands
        // stay on the stack.
        if (point == null) {
            handleStopped(context, new NoCurrentPointOperator());
            return true;
        }
        float x0 = (float) point.getX();
        float y0 = (float) point.getY();
        // Pops in reverse order: dy3 is on top and dx1 is deepest.
        float dy3 = context.popNumber().floatValue();
        float dx3 = context.popNumber().floatValue();
        float dy2 = context.popNumber().floatValue();
        float dx2 = context.popNumber().floatValue();
        float dy1 = context.popNumber().floatValue();
        float dx1 = context.popNumber().floatValue();
        // Example: from the current point (10,20) with operands 1 2 3 4 5 6, the curve's points
        // are (11,22), (13,24) and (15,26).
        context.getGraphicsState().getPath().curveTo(x0 + dx1, y0 + dy1, x0 + dx2, y0 + dy2, x0 + dx3, y0 + dy3);
        return true;
    }

    @Override
    public String getName() {
        return "rcurveto";
    }
}
