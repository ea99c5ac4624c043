/*
 * Implements setcachelimit. It pops one number and stores its int value in the inherited fontIndex
 * field.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetCacheLimitOperator extends PsFontLoader implements Serializable
{
    SetCacheLimitOperator()
    {
        operandTypes = new Class[]
        { PsNumber.class };
    }

    @Override
    public String getName()
    {
        return "setcachelimit";
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsNumber limit = context.popNumber();
        fontIndex = limit.intValue();
        return true;
    }

}
