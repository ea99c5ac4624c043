/*
 * Implements begin. It pops one dictionary from the operand stack and pushes it onto the
 * dictionary stack.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class BeginOperator extends DictOperators implements Serializable
{
    BeginOperator()
    {
        // A single dictionary operand is declared, matching the one popDict call in execute.
        operandTypes = new Class[] { PsDictionary.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        PsDictionary dictionary = context.popDict();
        context.getDictStack().pushDictionary(dictionary);
        return true;
    }

    @Override
    public String getName()
    {
        return "begin";
    }
}
