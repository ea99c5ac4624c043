/*
 * Implements gt. It pops two numbers or two strings and pushes whether the deeper operand is
 * strictly greater than the top one.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class GtOperator extends OperatorRegistry implements Serializable
{

    GtOperator() {
        operandTypes = new Class[] { PsObject.class, PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // An int or long first operand is compared as a float against a real second operand, and
        // as a long against a long second operand. Every other number pair goes through
        // compareWith.
        if (context.matchesTop(PsNumber.class, PsNumber.class))
        {
            PsNumber operand2 = context.popNumber();
            PsNumber operand1 = context.popNumber();
            if ((operand1 instanceof PsInteger || operand1 instanceof LongType)
                    && operand2 instanceof PsReal)
            {
                // For example, 3 2.5 converts both values to float and pushes true; with equal
                // values the result is false.
                context.pushBoolean(operand1.floatValue() > operand2.floatValue());
            }
            else if ((operand1 instanceof PsInteger || operand1 instanceof LongType)
                    && operand2 instanceof LongType)
            {
                context.pushBoolean(operand1.longValue() > operand2.longValue());
            }
            else
                context.pushBoolean(operand1.compareWith(operand2) > 0);
        }
        else if (context.matchesTop(PsString.class, PsString.class))
        {
            // The top string is popped first, so it is the right-hand side of the comparison.
            PsString operand2 = context.popString();
            context.pushBoolean(context.popString().compareWith(operand2) > 0);
        }
        else
            handleStopped(context, new PsTypeCheckError());
        // Any other operand pair is reported as a type check error before this point.
        return true;
    }

    @Override
    public String getName()
    {
        return "gt";
    }
}
