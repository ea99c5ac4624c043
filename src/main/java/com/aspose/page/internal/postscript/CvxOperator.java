package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Pushes an executable copy of the object <code>any</code> onto the operand stack.
 */

class CvxOperator extends Level2Operators implements Serializable {
    CvxOperator() {
        operandTypes = new Class[] {PsObject.class};
    }

    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
        PsObject a = ctx.popObject();
        PsObject clone = (PsObject)a.clone();
        clone.setExecutable();
        ctx.push(clone);
        return true;
    }

    @Override
    public String getName() { return "cvx"; }
}
