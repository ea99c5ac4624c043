/*
 * Multiplies the top two numbers, keeping the product integral when both are integers and
 * otherwise multiplying them as doubles.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class MulOperator extends ArithmeticOperators implements Serializable
{
    MulOperator()
    {
        operandTypes = new Class[]{ PsNumber.class, PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // Only two PsInteger operands take the integer branch; a mixed pair such as 2 and 1.5
        // falls to the double branch and pushes 3.0.
        if (context.matchesTop(PsInteger.class, PsInteger.class))
        {
            PsInteger second = context.popInt();
            PsInteger first = context.popInt();
            context.push( second.getValue() * first.getValue() );
        }
        else
        {
            PsNumber second = context.popNumber();
            PsNumber first = context.popNumber();
            context.push( second.doubleValue() * first.doubleValue() );
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "mul";
    }
}
