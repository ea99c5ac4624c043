/*
 * Implements setundercolorremoval by popping a procedure array from the operand stack and passing
 * it to the current graphics state's setUndercolorRemoval.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetUndercolorRemoval
    extends HalftoneOperators
    implements Serializable
{
    SetUndercolorRemoval()
    {
        operandTypes = new Class[] { PsArray.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsArray procs = context.popArray();

        context.getGraphicsState().setUndercolorRemoval(procs);
        return true;
    }

    @Override
    public String getName()
    {
        return "setundercolorremoval";
    }
}
