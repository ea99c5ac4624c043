/*
 * Implements startjob. It takes a boolean and a password string, always refuses to start a new
 * job, and pushes false as the result.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class StartJob
    extends ShapeOperatorTable
    implements Serializable
{
    StartJob()
    {
        operandTypes = new Class[] { PsBoolean.class, PsString.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // Only the string is popped explicitly; the boolean beneath it is left for
        // context.clear().
        context.popString();

        context.clear();
        context.pushBoolean(false);
        return true;
    }

    @Override
    public String getName()
    {
        return "startjob";
    }
}
