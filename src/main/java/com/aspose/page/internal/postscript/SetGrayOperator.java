package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * Implements setgray. The space is switched to DeviceGray before the inherited setGray reads the
 * operand.
 */
class SetGrayOperator extends PsOperatorSet2 implements Serializable
{

    SetGrayOperator()
    {
        operandTypes = new Class[]
        { PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        context.getGraphicsState().setColorSpace("DeviceGray");
        setGray(context);
        return true;
    }

    @Override
    public String getName()
    {
        return "setgray";
    }

}
