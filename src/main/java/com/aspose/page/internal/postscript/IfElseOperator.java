package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * ifelse: bool proc1 proc2 ifelse runs proc1 when bool is true, else proc2.
 */
class IfElseOperator extends Level1Operators implements Serializable {

    IfElseOperator() {
        operandTypes = new Class[] { PsBoolean.class, PsArray.class, PsArray.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsArray otherwise = context.popArray();
        PsArray then = context.popArray();
        boolean condition = context.popBoolean().getValue();
        // The chosen procedure runs in place of this operator.
        context.getExecutionStack().pop();
        context.getExecutionStack().push(condition ? then : otherwise);
        return false;
    }

    @Override
    public String getName() {
        return "ifelse";
    }
}
