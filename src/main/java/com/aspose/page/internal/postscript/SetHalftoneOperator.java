package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Implements sethalftone. It pops the halftone dictionary and changes no other state.
 */
class SetHalftoneOperator extends HalftoneOperators implements Serializable
{
    SetHalftoneOperator()
    {
        operandTypes = new Class[]
        { PsDictionary.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        context.pop();
        return true;
    }

    @Override
    public String getName()
    {
        return "sethalftone";
    }

}
