/*
 * Implements the clear operator by calling clear on the execution context and then returning true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class ClearOperator extends OperatorTable2 implements Serializable
{

    @Override
    public boolean execute(ExecutionContext context)
    {
        context.clear();
        return true;
    }

    @Override
    public String getName()
    {
        return "clear";
    }

}
