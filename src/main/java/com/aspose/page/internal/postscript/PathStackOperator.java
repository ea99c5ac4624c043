package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * uappend: userpath uappend appends the user path to the current path by running its
 * construction operators.
 */
class PathStackOperator extends PsOperator2 implements Serializable {

    PathStackOperator() {
        operandTypes = new Class[] { PsArray.class };
    }

    @Override
    public boolean execute(ExecutionContext context) {
        PsArray userPath = (PsArray) context.popArray().clone();
        userPath.setExecutable();
        // The user path runs in place of this operator.
        context.getExecutionStack().pop();
        context.getExecutionStack().push(userPath);
        return false;
    }

    @Override
    public String getName() {
        return "uappend";
    }
}
