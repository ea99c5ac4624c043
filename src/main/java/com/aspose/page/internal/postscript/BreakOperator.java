/*
 * Registered as "break": execute drops the top entry of the execution stack, then leaves by
 * throwing BreakException instead of returning.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class BreakOperator extends DefaultOperators implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        context.getExecutionStack().pop();
        throw new BreakException();
    }

    @Override
    public String getName()
    {
        return "break";
    }
}
