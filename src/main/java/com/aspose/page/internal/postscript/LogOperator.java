/*
 * Implements log, which pops a number and pushes its base-10 logarithm.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class LogOperator.
 */
class LogOperator extends ArithmeticOperators implements Serializable
{
    
    /**
     * Instantiates a new log operator.
     */
    LogOperator()
    {
        operandTypes = new Class<?>[] { PsNumber.class };
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        PsNumber a = context.popNumber();
        
        // Zero and negative input raise rangecheck: 0 log fails, and 100 log gives 2.0.
        if (a.doubleValue() <= 0)
        {
            handleStopped(context, new RangeCheckError());
        }
        else
        {
            // The base-10 value is computed as ln(a)/ln(10), which can miss an exact power
            // slightly; 1000 gives 2.9999999999999996.
            context.push(Math.log(a.doubleValue()) / Math.log(10));
        }
        
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "log";
    }
}
