package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * index: any_n ... any_0 n index pushes a copy of any_n.
 */
class IndexOperator extends OperatorTable2 implements Serializable
{
    IndexOperator()
    {
        operandTypes = new Class[] { PsInteger.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        int n = context.popInt().getValue();
        if (n < 0)
        {
            handleStopped(context, new RangeCheckError());
            return true;
        }
        if (n >= context.size())
        {
            handleStopped(context, new StackUnderflowError());
            return true;
        }
        // copyIndexed counts from the element below the top; index 0 is the top itself.
        context.push((PsObject) context.get(context.size() - 1 - n));
        return true;
    }

    @Override
    public String getName()
    {
        return "index";
    }
}
