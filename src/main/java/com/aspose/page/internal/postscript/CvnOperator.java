package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Constructs a name object from the characters of <code>string</code>, keeping
 * its literal attribute, and pushes it on the operand stack.
 */
class CvnOperator extends Level2Operators implements Serializable {
    CvnOperator() {
        operandTypes =
            new Class[] {
                PsString.class
            };
    }

    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
      PsString s = ctx.popString();
       ctx.push(new PsName(s.getString(), s.isLiteral()));
        return true;
    }

    @Override
    public String getName() { return "cvn"; }
}
