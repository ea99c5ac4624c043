package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Implements setflat. It pops one number and passes it as a double to the graphics state, with no
 * range check here.
 */
class SetFlatOperator extends HalftoneOperators implements Serializable
{
    SetFlatOperator()
    {
        operandTypes = new Class[]
        { PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsNumber flatness = context.popNumber();
        context.getGraphicsState().setFlat(flatness.doubleValue());
        return true;
    }

    @Override
    public String getName()
    {
        return "setflat";
    }

}
