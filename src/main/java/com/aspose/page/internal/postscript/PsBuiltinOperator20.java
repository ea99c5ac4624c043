/*
 * Implements setfileposition. It pops an integer position, then the byte source under it, and
 * seeks the source to that position. An IOException from seek is reported through handleStopped
 * with an ErrorInfo, and the method still returns true.
 */
package com.aspose.page.internal.postscript;

import java.io.IOException;
import java.io.Serializable;

class PsBuiltinOperator20 extends PsOperatorSet implements Serializable
{
    PsBuiltinOperator20()
    {
        operandTypes = new Class[]
        { ByteSource.class, PsInteger.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        // operandTypes lists the source before the integer, so the integer is on top and is popped
        // first.
        PsInteger pos = context.popInt();

        ByteSource bsource = context.popByteSource();
        try
        {
            // The int is widened to long for seek.
            bsource.seek((long) pos.getValue());
        }
        catch (IOException e)
        {
            handleStopped(context, new ErrorInfo());
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "setfileposition";
    }
}
