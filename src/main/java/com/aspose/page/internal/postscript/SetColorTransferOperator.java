/*
 * Implements setcolortransfer. It takes four procedure arrays and stores only the deepest one on
 * the graphics state.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetColorTransferOperator extends HalftoneOperators implements Serializable
{
    SetColorTransferOperator()
    {
        operandTypes = new Class[]
        { PsArray.class, PsArray.class, PsArray.class, PsArray.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // Discards the three top arrays, so the first-pushed array is the one kept.
        context.pop();
        context.pop();
        context.pop();
        PsArray procs = context.popArray();

        context.getGraphicsState().setColorTransfer(procs);

        return true;
    }

    @Override
    public String getName()
    {
        return "setcolortransfer";
    }

}
