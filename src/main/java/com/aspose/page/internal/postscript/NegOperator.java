/*
 * Negates the top number, keeping integers integral and treating every other number as a real.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class NegOperator extends ArithmeticOperators implements Serializable
{
    NegOperator()
    {
        operandTypes = new Class[]{ PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // Only a PsInteger takes the integer path; any other number is popped as a real, so 1.5
        // becomes -1.5.
        if (context.matchesTop(PsInteger.class))
        {
            context.push(-context.popInt().getValue());
        }
        else
        {
            context.push(-context.popReal().getValue());
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "neg";
    }
}
