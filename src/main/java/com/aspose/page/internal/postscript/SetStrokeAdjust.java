/*
 * Implements setstrokeadjust: operandTypes declares one boolean operand, which execute pops and
 * stores as the graphics state's stroke adjustment flag, always returning true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetStrokeAdjust extends PsOperatorSet2 implements Serializable {

    SetStrokeAdjust() {
        operandTypes = new Class[]{PsBoolean.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsBoolean b = context.popBoolean();
        context.getGraphicsState().setStrokeAdjust(b.getValue());
        return true;
    }

    @Override
    public String getName() {
        return "setstrokeadjust";
    }
}
