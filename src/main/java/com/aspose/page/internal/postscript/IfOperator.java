package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * if: bool proc if runs proc when bool is true.
 */
class IfOperator extends Level1Operators implements Serializable {

    IfOperator() {
        operandTypes = new Class[] { PsBoolean.class, PsArray.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsArray proc = context.popArray();
        boolean condition = context.popBoolean().getValue();
        if (!condition) {
            return true;
        }
        // The procedure runs in place of this operator.
        context.getExecutionStack().pop();
        context.getExecutionStack().push(proc);
        return false;
    }

    @Override
    public String getName() {
        return "if";
    }
}
