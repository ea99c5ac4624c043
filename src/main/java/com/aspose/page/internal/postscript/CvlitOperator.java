package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Makes <code>any</code> literal and pushes it on the operand stack.
 */
class CvlitOperator extends Level2Operators implements Serializable {
    CvlitOperator() {
        operandTypes = new Class[] {PsObject.class};
    }

    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
       PsObject a = ctx.popObject();
       a.setLiteral();
       ctx.push(a);
       return true;
    }

    @Override
    public String getName() { return "cvlit"; }
}
