/*
 * Implements moveto, which pops y, then x, and moves the current path to that point. Unlike
 * lineto, it needs no existing current point.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class MoveToOperator.
 */
class MoveToOperator extends PsOperator2 implements Serializable
{
    
    /**
     * Instantiates a new move to operator.
     */
    MoveToOperator()
    {
        operandTypes = new Class[] { PsNumber.class, PsNumber.class };
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        // y is on top, so "10 20 moveto" takes 20 as y and 10 as x.
        PsNumber y = context.popNumber();
        PsNumber x = context.popNumber();
        
        // Coordinates are narrowed to float, as in lineto.
        context.getGraphicsState().getPath().moveTo(x.floatValue(), y.floatValue());
        
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "moveto";
    }
    
}
