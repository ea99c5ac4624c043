/*
 * Implements setblackgeneration. It pops a procedure array and stores it on the graphics state
 * without running it.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetBlackGenerationOperator extends HalftoneOperators implements Serializable
{

    SetBlackGenerationOperator()
    {
        operandTypes = new Class[]
        { PsArray.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsArray proc = context.popArray();
        context.getGraphicsState().setBlackGeneration(proc);
        return true;
    }

    @Override
    public String getName()
    {
        return "setblackgeneration";
    }

}
