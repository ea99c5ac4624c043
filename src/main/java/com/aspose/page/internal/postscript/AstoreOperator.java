/*
 * Implements astore. It pops a procedure and fills it from the operand stack, so that the deepest
 * popped object lands at index 0, then pushes the filled procedure back.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class AstoreOperator extends PsGeneralOperators implements Serializable
{
    AstoreOperator()
    {
        operandTypes = new Class[] { PsProcedure.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsProcedure operand1 = context.popProcedure();
        int length = operand1.length();
        // The size check runs after the procedure is popped; a length of 3 needs at least 3
        // further objects.
        if (length > context.size())
        {
            handleStopped(context, new StackUnderflowError());
        }
        else 
        {
            // Filling backwards from the last index stores the topmost object last, which keeps
            // the stack order.
            for (int i = length - 1; i >= 0; i--)
                operand1.setElement(i, context.popObject());
            context.pushObject(operand1);
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "astore";
    }
}
