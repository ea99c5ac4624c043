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
        // Dispatch is on the type of the single top operand. Any other type raises typecheck.
        if (context.operandTypesMatch(PsArray.class))
        {
            context.push(context.popArray().size());
        }
        else if (context.operandTypesMatch(PsDictionary.class))
        {
            context.push(context.popDict().size());
        }
        else if (context.operandTypesMatch(PsString.class))
        {
            context.push(context.popString().length());
        }
        else if (context.operandTypesMatch(PsName.class))
        {
            // A name reports its character count, the same as a string.
            context.push(context.popName().length());
        }
        else
        {
            raise(context, new PsTypeCheckError());
        }
        
        return true;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getName() {
        return "length";
    }
}
