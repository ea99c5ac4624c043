/*
 * Implements gstate by pushing the result of createCopy on the current graphics state onto the
 * operand stack; no operands are read.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class GstateOperator extends PsOperatorSet2 implements Serializable
{

    @Override
    public boolean execute(ExecutionContext context)
    {
        context.pushObject(context.getGraphicsState().createCopy());
        return true;
    }

    @Override
    public String getName()
    {
        return "gstate";
    }
}
