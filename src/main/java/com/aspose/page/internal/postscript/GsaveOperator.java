/*
 * Implements gsave by delegating to the context's save; it reads no operands and always returns
 * true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class GsaveOperator extends PsOperatorSet2 implements Serializable
{

    @Override
    public boolean execute(ExecutionContext context)
    {
        context.save();
        return true;
    }

    @Override
    public String getName()
    {
        return "gsave";
    }
}
