/*
 * Implements lt, which pushes whether the lower operand is strictly less than the top one, for two
 * numbers or two strings. Mismatched or other types raise typecheck.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class LessThanOperator.
 */
class LessThanOperator extends OperatorRegistry implements Serializable
{
    
    /**
     * Instantiates a new less than operator.
     */
    LessThanOperator()
    {
        operandTypes = new Class[] { PsObject.class, PsObject.class };
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        if (context.matchesTop(PsNumber.class, PsNumber.class))
        {
            // Popping the top first makes it the right-hand side: "5 3 lt" compares 5 < 3 and
            // yields false.
            PsNumber n2 = context.popNumber();
            PsNumber n1 = context.popNumber();
            
            // An integer on the left and a real on the right compare as floats; 1 and 1.5 gives
            // true.
            if (((n1 instanceof PsInteger) || (n1 instanceof LongType)) && (n2 instanceof PsReal))
            {
                context.pushBoolean(n1.floatValue() < n2.floatValue());
            }
            else if (((n1 instanceof PsInteger) || (n1 instanceof LongType)) && (n2 instanceof LongType))
            {
                context.pushBoolean(n1.longValue() < n2.longValue());
            }
            else
            {
                // Remaining combinations defer to compareWith; only a strictly negative result
                // counts as less.
                context.pushBoolean(n1.compareWith(n2) < 0);
            }
        }
        else if (context.matchesTop(PsString.class, PsString.class))
        {
            // Equal strings give false here, because the test is strict.
            PsString s2 = context.popString();
            PsString s1 = context.popString();
            context.pushBoolean(s1.compareWith(s2) < 0);
        }
        else
        {
            handleStopped(context, new PsTypeCheckError());
        }
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "lt";
    }
}
