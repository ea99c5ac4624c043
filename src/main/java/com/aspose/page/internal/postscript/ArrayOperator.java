/*
 * Implements packedarray by collecting the n operands below the count into a new read-only array.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * packedarray: any_0 ... any_n-1 n packedarray makes a read-only array of the n objects.
 */
class ArrayOperator extends PsArrayOperatorSet implements Serializable
{
    ArrayOperator()
    {
        operandTypes = new Class[] { PsInteger.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        int n = context.popInt().getValue();
        if (n < 0)
        {
            // A negative count is a rangecheck.
            handleStopped(context, new RangeCheckError());
            return true;
        }
        if (n > context.size())
        {
            // Fewer than n operands left on the stack is a stackunderflow, checked before anything
            // more is popped.
            handleStopped(context, new StackUnderflowError());
            return true;
        }
        PsObject[] items = new PsObject[n];
        // Fills from the end, so the deepest operand lands at index 0: 1 2 3 3 packedarray gives
        // [1 2 3].
        for (int i = n - 1; i >= 0; i--)
        {
            items[i] = context.popObject();
        }
        // The array is made in global or local memory according to the current allocation mode.
        PsArray array = new PsArray(items, context.isGlobal());
        array.setAccess(PsDictionary.ACCESS_READ);
        context.push(array);
        return true;
    }

    @Override
    public String getName()
    {
        return "packedarray";
    }
}
