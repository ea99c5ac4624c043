/*
 * Implements round while keeping the operand's type: integers stay integers and reals come back as
 * whole-valued reals, e.g. 3.7 gives 4.0.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class  RoundOperator extends ArithmeticOperators implements Serializable {

    RoundOperator() {
        this.operandTypes = new Class[] {PsNumber.class};
    }

    @Override
    public String getName() { return "round"; }

    @Override
    public boolean execute(ExecutionContext context) {
        // Checked before popping, since popNumber drops the type; Math.round takes halves upward,
        // so -2.5 gives -2.
        boolean isInt = context.matchesTop(PsInteger.class);
        long res = Math.round((context.popNumber()).doubleValue());
        if (isInt) context.pushInt((int)res);
        else context.pushDouble((double)res);

        return true;
    }
}
