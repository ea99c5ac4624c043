/*
 * Starts a new subpath at the current point offset by the two number operands; with no current
 * point it reports the error through handleStopped, since a relative move needs a base point.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * rmoveto: dx dy rmoveto starts a new subpath at the current point moved by (dx, dy).
 */
class RmovetoOperator extends PsOperator2 implements Serializable {

    RmovetoOperator() {
        operandTypes = new Class[] { PsNumber.class, PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        Point2D point = context.getGraphicsState().getCurrentPoint();
        if (point == null) {
            handleStopped(context, new NoCurrentPointOperator());
            return true;
        }
        float x0 = (float) point.getX();
        float y0 = (float) point.getY();
        // dy is on top and popped first; from (10, 20), 5 -3 rmoveto moves to (15, 17) without
        // drawing.
        float dy = context.popNumber().floatValue();
        float dx = context.popNumber().floatValue();
        context.getGraphicsState().getPath().moveTo(x0 + dx, y0 + dy);
        return true;
    }

    @Override
    public String getName() {
        return "rmoveto";
    }
}
