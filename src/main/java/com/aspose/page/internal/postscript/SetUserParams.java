/*
 * Implements setuserparams. Each entry of the popped dictionary whose key already exists in the
 * context's user parameters replaces that parameter, and keys that are not already present are
 * ignored.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class SetUserParams
    extends OperatorSet
    implements Serializable
{
    SetUserParams()
    {
        operandTypes = new Class[] { PsDictionary.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // Checking the top before popping leaves the operand in place when the type check fails.
        if (!context.matchesTop(PsDictionary.class))
        {
            handleStopped(context, new PsTypeCheckError());
            return true;
        }

        PsDictionary dict = context.popDict();
        SystemParamDict userParams = context.getUserParams();

        for (PsObject key : dict.getKeys())
        {
            // Every key is assumed to be a name; any other key type fails this cast.
            PsName name = (PsName) key;
            if (userParams.containsKey(name.getValue()))
            {
                PsAccessObject oldValue = userParams.get(name.getValue());
                PsAccessObject value = (PsAccessObject) dict.get(name.getValue());
                // A new value must have exactly the same class as the existing one. On a mismatch,
                // the loop stops with a typecheck, and any entries updated earlier in the loop
                // keep their new values.
                if (!oldValue.getClass().equals(value.getClass()))
                {
                    handleStopped(context, new PsTypeCheckError());
                    return true;
                }
                userParams.put(name.getValue(), value);
            }
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "setuserparams";
    }
}
