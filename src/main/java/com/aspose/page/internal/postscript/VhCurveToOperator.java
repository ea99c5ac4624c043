/*
 * Implements vhcurveto: a curve that leaves the current point vertically and ends horizontally. It
 * pops four numbers and fixes the missing offsets at zero. With no current point, the error is
 * raised and no operand is popped.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Point2D;
import java.io.Serializable;

/** Implementation of the PostScript <code>vhcurveto</code> operator. */
class VhCurveToOperator extends EmptyStateOperator implements Serializable {

    VhCurveToOperator() {
        operandTypes = new Class[] { PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class };
    }
    
    @Override
    public boolean execute(ExecutionContext context) {
        Point2D current = context.getGraphicsState().getCurrentPoint();
        
        if (current == null)
            handleStopped(context, new NoCurrentPointOperator());
        else {
            float cy = (float) current.getY();
            float cx = (float) current.getX();

            float dy3 = 0;
            // The pops run from the top, so the stack holds dy1 dx2 dy2 dx3 with dx3 last.
            float dx3 = context.popNumber().floatValue();
            float dy2 = context.popNumber().floatValue();
            float dx2 = context.popNumber().floatValue();
            float dy1 = context.popNumber().floatValue();
            float dx1 = 0;
            
            // Each point adds up the offsets before it. From (0, 0) with dy1 10, dx2 5, dy2 5 and
            // dx3 10, the control points are (0, 10) and (5, 15) and the end is (15, 15).
            context.getGraphicsState().getPath().curveTo(cx + dx1, cy + dy1, cx + dx1 + dx2, cy + dy1 + dy2,
                                           cx + dx1 + dx2 + dx3, cy + dy1 + dy2 + dy3);
        }
        
        return true;
    }

    @Override
    public String getName() {
        return "vhcurveto";
    }

}
