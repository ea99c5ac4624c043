/*
 * Implements hvcurveto. It appends a cubic curve from four relative numbers, added step by step to
 * the current point, so that the first offset is horizontal and the last is vertical.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Point2D;
import java.io.Serializable;

class HvcurvetoOperator extends EmptyStateOperator implements Serializable {
    HvcurvetoOperator() {
        operandTypes = new Class[]{PsNumber.class, PsNumber.class,
                PsNumber.class, PsNumber.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        Point2D currentPoint = context.getGraphicsState().getCurrentPoint();
        if (currentPoint == null) {
            handleStopped(context, new NoCurrentPointOperator());
        } else {
            // With no current point, the four operands are left on the stack.
            float y0 = (float) currentPoint.getY();
            float x0 = (float) currentPoint.getX();
            // Operands pop in reverse order: dy3 first, then dy2 and dx2, and dx1 last. x3 and y1
            // stay zero, which gives the horizontal start and the vertical end.
            float y3 = context.popNumber().floatValue();
            float x3 = 0;
            float y2 = context.popNumber().floatValue();
            float x2 = context.popNumber().floatValue();
            float y1 = 0;
            float x1 = context.popNumber().floatValue();
            // The offsets build on each other; for example, from (0, 0) with 10 5 5 10, the
            // control points are (10, 0) and (15, 5) and the end point is (15, 15).
            context.getGraphicsState().getPath().curveTo(x0 + x1, y0 +
                    y1, x0 + x1 + x2, y0 + y1 + y2, x0 + x1 + x2 + x3,
                    y0 + y1 + y2 + y3);
        }
        return true;
    }

    @Override
    public String getName() {
        return "hvcurveto";
    }


}
