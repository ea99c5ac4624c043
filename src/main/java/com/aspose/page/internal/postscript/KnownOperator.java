/*
 * Implements known, which pops a key and a dictionary and pushes true when the dictionary's lookup
 * finds a value for the key, otherwise false.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class KnownOperator.
 */
class KnownOperator extends DictOperators implements Serializable
{
    
    /**
     * Instantiates a new known operator.
     */
    KnownOperator()
    {
        operandTypes = new Class[] { PsDictionary.class, PsObject.class };
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        // The key is the top operand, so it is popped before the dictionary.
        PsObject key = context.popObject();
        PsDictionary dict = context.popDict();
        PsObject value = dict.lookup(key);
        
        // Presence depends only on whether lookup returns null; the dictionary itself is not
        // changed.
        if (value == null)
        {
            context.pushBoolean(false);
        }
        else
        {
            context.pushBoolean(true);
        }
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "known";
    }
}
