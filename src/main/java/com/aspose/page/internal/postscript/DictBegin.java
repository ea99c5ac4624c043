/*
 * Implements the << operator by pushing a mark onto the operand stack, which delimits the
 * dictionary-literal entries pushed after it.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class DictBegin
    extends DictOperators
    implements Serializable
{
    @Override
    public String getName()
    {
        return "<<";
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        context.push(new PsMark());
        return true;
    }
}
