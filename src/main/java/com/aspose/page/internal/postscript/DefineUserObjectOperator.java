package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Defines a user object with the given index. User objects are not supported:
 * this operator always raises an unimplemented error.
 */
class DefineUserObjectOperator extends ShapeOperatorTable implements Serializable {
    DefineUserObjectOperator() {
        operandTypes = new Class[] {PsInteger.class, PsObject.class};
    }

    @Override
    public boolean execute(ExecutionContext ctx) {
        handleStopped(ctx, new UnimplementedError());

        return true;
    }

    @Override
    public String getName() { return "defineuserobject"; }
}
