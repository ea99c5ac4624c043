/*
 * Pushes the logical negation of a boolean or the bitwise complement of an integer, and reports
 * any other operand as a type-check error through handleStopped.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class NotOperator extends OperatorRegistry implements Serializable
{
    NotOperator()
    {
        operandTypes = new Class[]{ PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        if(context.matchesTop(PsBoolean.class))
        {
            context.pushBoolean(!(context.popBoolean().getValue()));
        }
        else if(context.matchesTop(PsInteger.class))
        {
            // Bitwise complement, so 5 becomes -6 and 0 becomes -1.
            context.push(~context.popInt().getValue());
        }
        else
        {
            // execute still returns true after the error is reported.
            handleStopped(context, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "not";
    }
}
