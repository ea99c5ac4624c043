package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The currentpacking operator pushes the current array packing mode onto the
 * operand stack.
 */
class CurrentPackingOperator extends OperatorSet implements Serializable {

    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
        ctx.push(ctx.getPacking());
        return true;
    }

    @Override
    public String getName() {
        return "currentpacking";
    }
}
