/*
 * Implements mod, which pops two integers and pushes the remainder of the lower one divided by the
 * top one. A zero divisor raises undefinedresult.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class ModOperator.
 */
class ModOperator extends ArithmeticOperators implements Serializable
{
    
    /**
     * Instantiates a new mod operator.
     */
    ModOperator()
    {
        operandTypes = new Class<?>[] { PsInteger.class, PsInteger.class };
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        PsInteger b = context.popInt();
        PsInteger a = context.popInt();
        
        // This check comes before the division, so dividing by zero never throws
        // ArithmeticException.
        if (b.getValue() == 0)
        {
            handleStopped(context, new UndefinedResultError());
        }
        else
        {
            // Java's remainder keeps the dividend's sign: "7 -3 mod" gives 1 and "-7 3 mod" gives
            // -1.
            context.push(a.getValue() % b.getValue());
        }
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "mod";
    }
}
