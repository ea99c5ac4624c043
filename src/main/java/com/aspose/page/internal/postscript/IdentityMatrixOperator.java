package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * matrix: pushes a new six-element array holding the identity matrix.
 */
class IdentityMatrixOperator extends OperatorTable implements Serializable {

    @Override
    public boolean execute(ExecutionContext context) {
        context.push((PsObject) new PsProcedure(new double[] { 1, 0, 0, 1, 0, 0 }, context.isGlobal()));
        return true;
    }

    @Override
    public String getName() {
        return "matrix";
    }
}
