/*
 * Registered as "newpath"; execute takes no operands, calls newPath on the context's graphics
 * state and returns true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class NewPathOperator extends PsOperator2 implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        context.getGraphicsState().newPath();
        return true;
    }

    @Override
    public String getName()
    {
        return "newpath";
    }
}
