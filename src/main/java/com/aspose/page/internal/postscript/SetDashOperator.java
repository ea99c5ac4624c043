package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Implements setdash. The offset is on top and popped first, then the dash array is converted to
 * floats for the graphics state.
 */
class SetDashOperator extends PsOperatorSet2 implements Serializable
{

    SetDashOperator()
    {
        operandTypes = new Class[]
        { PsArray.class, PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsNumber offset = context.popNumber();

        PsArray a = context.popArray();
        context.getGraphicsState().setDash(a.toFloatArray(), offset.floatValue());
        return true;
    }

    @Override
    public String getName()
    {
        return "setdash";
    }

}
