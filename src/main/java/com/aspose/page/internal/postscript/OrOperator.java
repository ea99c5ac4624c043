/*
 * Pops two booleans and pushes their logical or, or pops two integers and pushes their bitwise or.
 * Any other pair is reported as a type-check error through handleStopped.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class OrOperator extends OperatorRegistry implements Serializable
{
    OrOperator()
    {
        operandTypes = new Class[]{ PsObject.class, PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // Both operands must share a type, so a pair such as true and 1 matches neither branch and
        // reaches the error.
        if(context.matchesTop(PsBoolean.class, PsBoolean.class))
        {
            PsBoolean second = context.popBoolean();
            PsBoolean first = context.popBoolean();
            context.pushBoolean(first.getValue() | second.getValue());
        }
        else if(context.matchesTop(PsInteger.class, PsInteger.class))
        {
            PsInteger second = context.popInt();
            PsInteger first = context.popInt();
            // Bitwise or, so 5 and 3 give 7.
            context.push(first.getValue() | second.getValue());
        }
        else
        {
            // execute returns true even after the error is reported.
            handleStopped(context, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "or";
    }
}
