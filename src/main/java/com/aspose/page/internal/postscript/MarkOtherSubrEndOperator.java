package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class MarkOtherSubrEndOperator.
 */
public class MarkOtherSubrEndOperator extends OperatorTable2 implements Serializable
{
    
    /**
     * Instantiates a new mark other subr end operator.
     */
    MarkOtherSubrEndOperator()
    {
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        // Takes no operands and changes no state. Returning true means the operator is finished.
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "MarkOtherSubrEnd";
    }
}
