/*
 * Implements maxlength, which pops a dictionary and pushes the value reported by its maxLength
 * method.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class MaxLengthOperator.
 *
 */
class MaxLengthOperator extends DictOperators implements Serializable
{
    
    /**
     * Instantiates a new max length operator.
     */
    MaxLengthOperator()
    {
        operandTypes = new Class[] { PsDictionary.class };
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        PsDictionary dict = context.popDict();
        // Uses maxLength, not size as the length operator does, so the two operators read
        // different dictionary methods.
        context.push(dict.maxLength());
        
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return "maxlength";
    }
}
