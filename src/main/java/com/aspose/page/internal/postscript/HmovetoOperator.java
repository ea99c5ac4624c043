/*
 * Implements hmoveto. It moves the path to the current point shifted horizontally by the popped
 * number, keeping the same y.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Point2D;
import java.io.Serializable;

class HmovetoOperator extends EmptyStateOperator implements Serializable {
    HmovetoOperator() {
        operandTypes = new Class[]{PsNumber.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        Point2D currentPoint = context.getGraphicsState().getCurrentPoint();
        // With no current point, the operand stays on the stack and a no-current-point error is
        // reported.
        if (currentPoint == null) {
            handleStopped(context, new NoCurrentPointOperator());
        } else {
            PsNumber opnd1 = context.popNumber();
            // For example, a current point of (10, 20) with an operand of -4 moves to (6, 20).
            context.getGraphicsState().getPath().moveTo(
                    opnd1.floatValue() + (float) currentPoint.getX(),
                    (float) currentPoint.getY());
        }
        return true;
    }

    @Override
    public String getName() {
        return "hmoveto";
    }


}
