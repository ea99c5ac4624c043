package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Pushes the current smoothness value on the operand stack.
 */
class CurrentSmoothnessOperator extends HalftoneOperators implements Serializable {
    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
        ctx.push(ctx.getGraphicsState().getSmoothness());
        return true;
    }

    @Override
    public String getName() { return "currentsmoothness"; }
}
