/*
 * Implements grestoreall by calling the context's unwind with true; it reads no operands and
 * always returns true.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class GrestoreAllOperator extends PsOperatorSet2 implements Serializable
{

    @Override
    public boolean execute(ExecutionContext context)
    {
        context.unwind(true);
        return true;
    }

    @Override
    public String getName()
    {
        return "grestoreall";
    }
}
