/*
 * Implements pop, which discards the top operand; operandTypes declares one operand of any
 * PsObject type.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class PopOp extends OperatorTable2 implements Serializable
{

    PopOp()
    {
        operandTypes = new Class[]{PsObject.class};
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
        return "pop";
    }
}
