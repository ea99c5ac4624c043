/*
 * Implements setglobal. It sets the context's allocation mode, which code such as
 * ColorSpaceBase.executeFunction reads through isGlobal.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetGlobalOperator extends ShapeOperatorTable implements Serializable
{
    SetGlobalOperator()
    {
        // One PsBoolean operand, the allocation mode flag that setglobal takes.
        operandTypes = new Class[]
        { PsBoolean.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        context.setGlobalMode(context.popBoolean().getValue());
        return true;
    }

    @Override
    public String getName()
    {
        return "setglobal";
    }

}
