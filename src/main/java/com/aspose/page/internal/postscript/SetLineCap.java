/*
 * Implements setlinecap: operandTypes declares one integer operand, which execute pops and stores
 * as the graphics state's line cap code before returning true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetLineCap extends PsOperatorSet2 implements Serializable {

    SetLineCap() {
        operandTypes = new Class[]{PsInteger.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsInteger cap = context.popInt();
        context.getGraphicsState().setLineCap(cap.getValue());
        return true;
    }

    @Override
    public String getName() {
        return "setlinecap";
    }
}
