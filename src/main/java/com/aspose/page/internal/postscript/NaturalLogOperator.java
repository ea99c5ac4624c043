/*
 * Implements ln, which pops a number and pushes its natural logarithm.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class NaturalLogOperator.
 */
class NaturalLogOperator extends ArithmeticOperators implements Serializable
{
    
    /**
     * Instantiates a new natural log operator.
     */
    NaturalLogOperator()
    {
        operandTypes = new Class<?>[] { PsNumber.class };
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        PsNumber a = context.popNumber();
        
        // Zero and negative input raise rangecheck; 1 ln gives 0.0, while 0 ln fails.
        if (a.doubleValue() <= 0)
        {
            handleStopped(context, new RangeCheckError());
        }
        else
        {
            // Math.log works in double precision whether the operand is an integer or a real.
            context.push(Math.log(a.doubleValue()));
        }
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "ln";
    }
}
