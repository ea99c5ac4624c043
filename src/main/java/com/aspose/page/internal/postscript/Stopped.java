/*
 * Implements stopped as a two-phase execution-stack marker. The pending instance pops the operand,
 * replaces itself with a non-pending Stopped, and pushes the operand above it so the operand runs
 * first. If the operand finishes normally, the non-pending instance pushes false. If stop runs
 * first, it discards this marker and pushes true. Each path calls enterStopped once and
 * exitStopped once.
 */
package com.aspose.page.internal.postscript;

import java.io.Serializable;

class Stopped
    extends Level1Operators
    implements LoopContext, Serializable
{
    /**
     * Selects between the two phases: true means start the protected execution, and false means it
     * has completed without stop.
     */
    private boolean pending;

    public Stopped()
    {
        pending = true;
    }

    private Stopped(boolean pending)
    {
        this.pending = pending;
    }

    @Override
    public boolean execute(ExecutionContext context)
    {
        if (pending)
        {
            if (!context.matchesTop(PsObject.class))
            {
                handleStopped(context, new PsTypeCheckError());
                return true;
            }

            PsObject obj = context.popObject();

            // pop current operator (us) and add new one to its place
            context.getExecutionStack().pop();
            // The replacement must sit below the operand on the execution stack, so that it
            // executes only after the operand has finished.
            context.getExecutionStack().push(new Stopped(false));

            // push value and execute it
            context.getExecutionStack().push(obj);
            context.enterStopped();
            return false;
        }
        else
        {
            context.pushBoolean(false);
            context.exitStopped();
            return true;
        }
    }

    @Override
    public String getName()
    {
        return "stopped";
    }
}
