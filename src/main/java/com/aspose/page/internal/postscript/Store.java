/*
 * Implements store by replacing a key's value in the dictionary on the dictionary stack that
 * already defines it, or defining it in the current top dictionary when no dictionary does.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class Store
    extends DictOperators
    implements Serializable
{
    Store()
    {
        operandTypes = new Class[] { PsObject.class, PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // The value is on top of the stack, so it is popped before the key, as in /x 5 store.
        PsObject value = context.popObject();
        PsObject key = context.popObject();
        PsDictionary dict = context.getDictStack().lookupDict(key);
        if (dict == null)
        {
            context.getDictStack().top().put(key, value);
        }
        else
        {
            dict.put(key, value);
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "store";
    }
}
