/*
 * Implements start as an operator that does nothing and reports success.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class Start
    extends Level1Operators
    implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        return true;
    }

    @Override
    public String getName()
    {
        return "start";
    }
}
