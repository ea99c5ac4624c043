/*
 * Implements stop by unwinding the execution stack to the nearest Stopped marker. When a marker is
 * found, its stopped call yields true. Without one, the stack is cut back to quit and handleerror
 * is scheduled instead.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class Stop
    extends Level1Operators
    implements Serializable
{
    @Override
    public boolean execute(ExecutionContext context)
    {
        // Each popped entry is discarded, including the marker itself, so control does not return
        // into the interrupted procedure.
        PsObject obj = context.getExecutionStack().popOrNull();
        while (obj != null && !(obj instanceof Stopped))
        {
            obj = context.getExecutionStack().popOrNull();
        }

        if (obj == null)
        {
            // No enclosing stopped exists, so everything down to quit is removed and handleerror
            // from systemdict is pushed to run next.
            context.getExecutionStack().removeUntil("quit");
            context.getExecutionStack().push(context.getDictStack().getSystemDict().get("handleerror"));
        }
        else
        {
            // Pushing true and leaving the stopped scope mirror the false and exitStopped of a
            // normal completion in Stopped.
            context.pushBoolean(true);
            context.exitStopped();
        }

        return false;
    }

    @Override
    public String getName()
    {
        return "stop";
    }
}
