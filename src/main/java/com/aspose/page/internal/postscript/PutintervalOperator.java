/*
 * Tries the array case first, then the string case, and copies the second operand into the first
 * one element at a time from the index; a bad index or mixed types raise an error instead.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * putinterval: array1 index array2 putinterval (or string1 index string2 putinterval) replaces the
 * elements of the first operand from index on with those of the second.
 */
class PutintervalOperator extends PsArrayOperatorSet implements Serializable
{
    PutintervalOperator()
    {
        // Three operands are declared, with the middle one an integer; each case below checks the
        // outer two.
        operandTypes = new Class[] { PsObject.class, PsInteger.class, PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        if (context.matchesTop(PsArray.class, PsInteger.class, PsArray.class))
        {
            PsArray source = context.popArray();
            int index = context.popInt().getValue();
            PsArray target = context.popArray();
            // Example: with a target of length 5 and index 3, a source of up to 2 elements fits,
            // but 3 elements would reach index 5, past the end. When the check fails, the operands
            // are already popped and nothing is written.
            if (index < 0 || index + source.length() > target.length())
            {
                handleStopped(context, new RangeCheckError());
                return true;
            }
            for (int i = 0; i < source.length(); i++)
            {
                target.set(index + i, source.get(i));
            }
        }
        else if (context.matchesTop(PsString.class, PsInteger.class, PsString.class))
        {
            PsString source = context.popString();
            int index = context.popInt().getValue();
            PsString target = context.popString();
            if (index < 0 || index + source.length() > target.length())
            {
                handleStopped(context, new RangeCheckError());
                return true;
            }
            for (int i = 0; i < source.length(); i++)
            {
                target.set(index + i, source.get(i));
            }
        }
        else
        {
            // An array paired with a string, or any other mix, lands here with the operands left
            // unpopped.
            handleStopped(context, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "putinterval";
    }
}
