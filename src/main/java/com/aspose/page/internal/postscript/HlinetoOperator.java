/*
 * Implements hlineto. It adds a line from the current point to a point shifted horizontally by the
 * popped number, keeping the same y.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Point2D;
import java.io.Serializable;

class HlinetoOperator extends EmptyStateOperator implements Serializable {
    HlinetoOperator() {
        operandTypes = new Class[]{PsNumber.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        Point2D p = context.getGraphicsState().getCurrentPoint();
        // With no current point, the operand stays on the stack and a no-current-point error is
        // reported.
        if (p == null) {
            handleStopped(context, new NoCurrentPointOperator());
        } else {
            PsNumber operand1 = context.popNumber();
            // For example, a current point of (10, 20) with an operand of 5 adds a line to (15,
            // 20).
            context.getGraphicsState().getPath().lineTo((float) p.getX() +
                    operand1.floatValue(), (float) p.getY());
        }
        return true;
    }

    @Override
    public String getName() {
        return "hlineto";
    }
}
