/*
 * Implements load, which pops a key and pushes the value found by searching the dictionary stack,
 * or raises undefined when no dictionary holds that key.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class LoadOperator.
 */
class LoadOperator extends DictOperators implements Serializable
{
    
    /**
     * Instantiates a new load operator.
     */
    LoadOperator()
    {
        operandTypes = new Class[] { PsObject.class };
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        PsObject key = context.popObject();
        // The found value is pushed onto the operand stack as is, not executed.
        PsObject value = context.getDictStack().lookup(key);
        
        if (value == null)
        {
            // The key has already been popped, so it is not on the stack when undefined is
            // reported.
            handleStopped(context, new UndefinedError());
        }
        else
        {
            context.push(value);
        }
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "load";
    }
}
