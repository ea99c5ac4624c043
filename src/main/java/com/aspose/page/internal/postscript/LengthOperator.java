/*
 * Implements length for arrays, dictionaries, strings and names, pushing the size or character
 * count of the top operand. Any other type raises typecheck.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

/**
 * The Class LengthOperator.
 */
class LengthOperator extends PsArrayOperatorSet implements Serializable
{
    
    /** {@inheritDoc} */
    @Override
    public boolean execute(ExecutionContext context)
    {
        // The type tests run in this order, so a value that matched more than one class would be
        // measured by the first matching branch.
        if (context.matchesTop(PsArray.class))
        {
            context.push(context.popArray().size());
        }
        else if (context.matchesTop(PsDictionary.class))
        {
            context.push(context.popDict().size());
        }
        else if (context.matchesTop(PsString.class))
        {
            context.push(context.popString().length());
        }
        else if (context.matchesTop(PsName.class))
        {
            // A name is measured by its text length, the same way as a string.
            context.push(context.popName().length());
        }
        else
        {
            handleStopped(context, new PsTypeCheckError());
        }
        
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName() {
        return "length";
    }
}
