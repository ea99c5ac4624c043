/*
 * Removes the top operand of any type and discards it, always reporting success.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class OperandPop
    extends PsOperatorSet
    implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        context.popObject();
        return true;
    }
}
