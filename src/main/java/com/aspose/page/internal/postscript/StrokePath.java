/*
 * Implements strokepath by passing the work to the current graphics state's strokePath.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class StrokePath
    extends PsOperator2
    implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        context.getGraphicsState().strokePath();
        return true;
    }

    @Override
    public String getName()
    {
        return "strokepath";
    }
}
