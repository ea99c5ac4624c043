package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Implements setgstate. The popped saved state is copied into the current graphics state object
 * rather than replacing it, so the same instance stays current.
 */
class SetGStateOperator extends PsOperatorSet2 implements Serializable
{

    SetGStateOperator()
    {
        operandTypes = new Class[]
        { GraphicsState2.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        context.getGraphicsState().copyFrom(context.popGraphicsState());

        return true;
    }

    @Override
    public String getName()
    {
        return "setgstate";
    }

}
