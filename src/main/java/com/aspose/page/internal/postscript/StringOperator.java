/*
 * Implements string, which pushes a new string of the given length, allocated in global or local
 * memory according to context.isGlobal().
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class StringOperator
    extends StringOperatorGroup
    implements Serializable
{
    StringOperator()
    {
        operandTypes = new Class[] { PsInteger.class };
    }

    @Override
    public String getName()
    {
        return "string";
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsInteger i = context.popInt();
        // A negative length raises rangecheck and pushes nothing; a length of 0 gives an empty
        // string.
        if (i.getValue() < 0)
        {
            handleStopped(context, new RangeCheckError());
        }
        else
        {
            context.push(new PsString(i.getValue(), context.isGlobal()));
        }
        return true;
    }
}
