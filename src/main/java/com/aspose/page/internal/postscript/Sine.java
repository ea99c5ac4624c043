/*
 * Implements sin with the angle taken in degrees, so an operand of 90 pushes 1.0. The result is
 * always a real.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class Sine
    extends ArithmeticOperators
    implements Serializable
{
    Sine()
    {
        operandTypes = new Class[] { PsNumber.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        double ang = context.popNumber().doubleValue();
        context.push(Math.sin(Math.toRadians(ang)));
        return true;
    }

    @Override
    public String getName()
    {
        return "sin";
    }
}
