package com.aspose.page.internal.postscript;

import java.io.Serializable;

class Stop
    extends Level1Operators
    implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        PsObject obj = context.getExecStack().popOrNull();
        while (obj != null && !(obj instanceof Stopped))
        {
            obj = context.getExecStack().popOrNull();
        }

        if (obj == null)
        {
            context.getExecStack().removeUntil("quit");
            context.getExecStack().push(context.getDictStack().getSystemDict().get("handleerror"));
        }
        else
        {
            context.pushBoolean(true);
            context.unwind();
        }

        return false;
    }

    @Override
    public String getName()
    {
        return "stop";
    }
}
