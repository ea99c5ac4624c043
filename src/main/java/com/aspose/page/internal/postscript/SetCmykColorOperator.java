/*
 * Implements setcmykcolor. The space is switched to DeviceCMYK before the inherited setCmyk reads
 * the four operands.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetCmykColorOperator extends PsOperatorSet2 implements Serializable
{

    SetCmykColorOperator()
    {
        operandTypes = new Class[]
        { PsNumber.class, PsNumber.class, PsNumber.class, PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        context.getGraphicsState().setColorSpace("DeviceCMYK");
        setCmyk(context);
        return true;
    }

    @Override
    public String getName()
    {
        return "setcmykcolor";
    }

}
