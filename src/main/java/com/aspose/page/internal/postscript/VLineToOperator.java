/*
 * Implements vlineto: a line from the current point straight up or down by the popped distance.
 * With no current point, the error is raised and the operand is not popped.
 */
package com.aspose.page.internal.postscript;

import java.awt.geom.Point2D;
import java.io.Serializable;

/** Implementation of the PostScript <code>vlineto</code> operator. */
class VLineToOperator extends EmptyStateOperator implements Serializable {

    VLineToOperator() {
        operandTypes = new Class[] { PsNumber.class };
    }
    
    @Override
    public boolean execute(ExecutionContext context) {
        Point2D current = context.getGraphicsState().getCurrentPoint();
        
        if (current == null)
            handleStopped(context, new NoCurrentPointOperator());
        else {
            PsNumber yd = context.popNumber();
            
            // The x stays the same and the y gets the offset; from (10, 20) an operand of 5 draws
            // to (10, 25).
            context.getGraphicsState().getPath().lineTo((float) current.getX(),
                    (float) current.getY() + yd.floatValue());
        }
        
        return true;
    }

    @Override
    public String getName() {
        return "vlineto";
    }

}
