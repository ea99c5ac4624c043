/*
 * Implements status. For a byte source it pushes whether the source is open. For a string it
 * treats the string as a file path and pushes file information, and any other operand raises
 * typecheck.
 */
package com.aspose.page.internal.postscript;

import java.io.File;
import java.io.Serializable;

class Status
    extends PsOperatorSet
    implements Serializable
{
    Status()
    {
        operandTypes = new Class[] { PsObject.class };
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        if (context.matchesTop(ByteSource.class))
        {
            context.pushBoolean(context.popByteSource().isOpen());
        }
        else if (context.matchesTop(PsString.class))
        {
            PsString fileName = context.popString();
            File file = new File(fileName.getString());

            // A missing path or a directory pushes only false.
            if (file.exists() && file.isFile())
            {
                // Pushes five values, with true ending up on top: size in units of 1024 bytes,
                // size in bytes, the modification time twice, then true. A 5000-byte file gives 4
                // and 5000.
                context.pushLong(file.length() / 1024);
                context.pushLong(file.length());
                context.pushLong(file.lastModified());
                context.pushLong(file.lastModified());
                context.pushBoolean(true);
            }
            else
            {
                context.pushBoolean(false);
            }
        }
        else
        {
            handleStopped(context, new PsTypeCheckError());
        }
        return true;
    }

    @Override
    public String getName()
    {
        return "status";
    }
}
