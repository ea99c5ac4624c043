/*
 * Implements setmiterlimit: operandTypes declares one numeric operand, which execute pops and
 * stores as a float in the graphics state's miter limit before returning true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetMiterLimit extends PsOperatorSet2 implements Serializable {

    SetMiterLimit() {
        operandTypes = new Class[]{PsNumber.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsNumber ml = context.popNumber();
        context.getGraphicsState().setMiterLimit(ml.floatValue());
        return true;
    }

    @Override
    public String getName() {
        return "setmiterlimit";
    }
}
