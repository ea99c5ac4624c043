/*
 * Implements sqrt by pushing the square root of the popped number as a real, so 2 gives about
 * 1.414.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SquareRoot
    extends ArithmeticOperators
    implements Serializable
{
    SquareRoot()
    {
        operandTypes = new Class[] { PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsNumber value = context.popNumber();
        // A negative operand raises rangecheck. The operand has already been popped at that point,
        // and nothing is pushed.
        if (value.doubleValue() < 0)
        {
            handleStopped(context, new RangeCheckError());
        }
        else
        {
            context.push(Math.sqrt(value.doubleValue()));
        }

        return true;
    }

    @Override
    public String getName()
    {
        return "sqrt";
    }
}
