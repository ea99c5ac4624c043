/*
 * Implements grestore by delegating to the context's restore; it reads no operands and always
 * returns true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class GrestoreOperator extends PsOperatorSet2 implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        context.restore();
        return true;
    }

    @Override
    public String getName()
    {
        return "grestore";
    }
}
