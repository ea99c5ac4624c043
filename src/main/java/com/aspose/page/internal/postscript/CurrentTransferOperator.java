package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Pushes the current transfer function.
 */
class CurrentTransferOperator extends HalftoneOperators implements Serializable {
    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
        ctx.push(ctx.getGraphicsState().getTransfer());
        return true;
    }

    @Override
    public String getName() { return "currenttransfer"; }
}
