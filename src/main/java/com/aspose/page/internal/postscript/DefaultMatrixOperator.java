package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The defaultmatrix operator sets <code>matrix</code> to the identity matrix
 * and then pushes <code>matrix</code> on the operand stack.
 */
class DefaultMatrixOperator extends OperatorTable implements Serializable {
    DefaultMatrixOperator() {
        operandTypes = new Class[] {PsProcedure.class};
    }

    /**
     * Executes the current operator
     */
    @Override
    public boolean execute(ExecutionContext ctx) {
        PsProcedure m = ctx.popProcedure();
        double[] matrix = { 1.0, 0.0, 0.0, 1.0, 0.0, 0.0 };
        m.setMatrix(matrix);

        ctx.push(m);
        return true;
    }

    @Override
    public String getName() { return "defaultmatrix"; }
}
