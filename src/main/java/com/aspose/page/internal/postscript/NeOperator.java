/*
 * Pops two objects and pushes true when they differ. Numbers are compared by value along one of
 * three paths chosen by their concrete types, while any other pair is compared with equals.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class NeOperator extends OperatorRegistry implements Serializable
{
    NeOperator()
    {
        operandTypes =  new Class[]{ PsObject.class, PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsObject second = context.popObject();
        PsObject first = context.popObject();

        if (second instanceof PsNumber && first instanceof PsNumber)
        {
            // Whenever the top operand is a PsReal, both sides are compared as floats, so integer
            // 2 against real 2.0 pushes false.
            if ((first instanceof PsNumber || first instanceof LongType) && second instanceof PsReal)
            {
                context.pushBoolean(((PsNumber) first).floatValue() != ((PsNumber) second).floatValue());
            }
            else if ((first instanceof PsInteger || first instanceof LongType) && second instanceof LongType)
            {
                // A LongType on top with an integer or LongType below is compared as longs, so
                // large values are not rounded through float.
                context.pushBoolean(((PsNumber) first).longValue() != ((PsNumber) second).longValue());
            }
            else
                context.pushBoolean(((PsNumber) first).compareWith(second) != 0);
        }
        else
            context.pushBoolean(!first.equals(second));
        return true;
    }

    @Override
    public String getName()
    {
        return "ne";
    }
}
