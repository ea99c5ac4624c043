/*
 * Implements setlinejoin: operandTypes declares one integer operand, which execute pops and stores
 * as the graphics state's line join code before returning true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetLineJoin extends PsOperatorSet2 implements Serializable {

    SetLineJoin() {
        operandTypes = new Class[]{PsInteger.class};
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsInteger join = context.popInt();
        context.getGraphicsState().setLineJoin(join.getValue());
        return true;
    }

    @Override
    public String getName() {
        return "setlinejoin";
    }
}
