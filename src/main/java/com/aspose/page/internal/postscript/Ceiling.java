/*
 * Implements the PostScript ceiling operator by rounding the number on top of the operand stack
 * up, while keeping its integer or real type.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class Ceiling
    extends ArithmeticOperators
    implements Serializable
{
    Ceiling()
    {
        operandTypes = new Class[] { PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // The type has to be read before popping, because popNumber only yields a numeric value.
        // An integer 5 is pushed back as integer 5, and a real 2.3 becomes real 3.0.
        boolean isInteger = context.matchesTop(PsInteger.class);
        double value = context.popNumber().doubleValue();
        value = Math.ceil(value);
        if (isInteger)
        {
            context.push((int) value);
        }
        else
        {
            context.push(value);
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "ceiling";
    }
}
