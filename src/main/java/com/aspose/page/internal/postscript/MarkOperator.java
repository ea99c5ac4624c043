/*
 * Implements mark by pushing a new mark object onto the operand stack; it reads no operands.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class MarkOperator.
 */
class MarkOperator extends OperatorTable2 implements Serializable
{
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        // Each call creates a fresh PsMark instead of sharing one.
        context.push(new PsMark());
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "mark";
    }
}
