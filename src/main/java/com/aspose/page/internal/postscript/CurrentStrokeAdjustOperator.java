/*
 * Pushes the stroke adjustment flag kept in the current graphics state onto the operand stack.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Pushes the current stroke adjustment flag.
 */
class CurrentStrokeAdjustOperator extends PsOperatorSet2 implements Serializable {
    @Override
    public boolean execute(ExecutionContext ctx) {

        // The value is taken straight from the graphics state and is not changed here.
        ctx.push(ctx.getGraphicsState().getStrokeAdjust());
        return true;
    }

    @Override
    public String getName() { return "currentstrokeadjust"; }
}
