/*
 * Implements vmoveto, a relative move along y only, which starts a new subpath at the current
 * point shifted in y by the popped number.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Point2D;
import java.io.Serializable;

class VmovetoOperator extends EmptyStateOperator implements Serializable {

    VmovetoOperator() {
        operandTypes = new Class[]{PsNumber.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        Point2D pt = context.getGraphicsState().getCurrentPoint();
        // With no current point the error is raised before any pop, so the operand stays on the
        // stack.
        if (pt == null) {
            handleStopped(context, new NoCurrentPointOperator());
        } else {
            PsNumber num = context.popNumber();
            // Example: current point (10, 20) and operand 5 move to (10, 25); x stays the same.
            context.getGraphicsState().getPath().moveTo((float) pt.getX(), (float) pt.getY() + num.floatValue());
        }
        return true;
    }

    @Override
    public String getName() {
        return "vmoveto";
    }
}
