/*
 * Implements lineto, which appends a straight segment from the current point to the popped x and
 * y. Without a current point it reports nocurrentpoint.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class LineToOperator.
 */
class LineToOperator extends PsOperator2 implements Serializable
{
    
    /**
     * Instantiates a new line to operator.
     */
    LineToOperator()
    {
        operandTypes = new Class[] { PsNumber.class, PsNumber.class };
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        // The check comes before popping, so on this error both coordinates stay on the operand
        // stack.
        if (context.getGraphicsState().getCurrentPoint() == null)
        {
            handleStopped(context, new NoCurrentPointOperator());
        }
        else
        {
            // y is on top, so "10 20 lineto" pops 20 first, then 10; both values are narrowed to
            // float.
            PsNumber y = context.popNumber();
            PsNumber x = context.popNumber();
            context.getGraphicsState().getPath().lineTo(x.floatValue(), y.floatValue());
        }
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "lineto";
    }
}
