/*
 * Implements setlinewidth: operandTypes declares one numeric operand, which execute pops and
 * stores as a double in the graphics state's line width before returning true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetLineWidth extends PsOperatorSet2 implements Serializable {

    SetLineWidth() {
        operandTypes = new Class[]{PsNumber.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsNumber l = context.popNumber();
        context.getGraphicsState().setLineWidth(l.doubleValue());
        return true;
    }

    @Override
    public String getName() {
        return "setlinewidth";
    }
}
