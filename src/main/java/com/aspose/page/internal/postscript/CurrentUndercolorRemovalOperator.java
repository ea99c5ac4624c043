package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Pushes the current undercolor removal procedure.
 */
class CurrentUndercolorRemovalOperator extends HalftoneOperators
    implements Serializable {
    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
        ctx.push(ctx.getGraphicsState().getUndercolorRemoval());
        return true;
    }

    @Override
    public String getName() { return "currentundercolorremoval"; }
}
