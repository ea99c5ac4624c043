/*
 * Implements stroke as a beginStroke followed by an endStroke on the current graphics state,
 * always in that order.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class Stroke2
    extends PsOperatorGroup
    implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        context.getGraphicsState().beginStroke();
        context.getGraphicsState().endStroke();
        return true;
    }

    @Override
    public String getName()
    {
        return "stroke";
    }
}
